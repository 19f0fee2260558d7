package app.modifier

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Insets the content by [inset] on every side. */
fun Modifier.inset(inset: Dp): Modifier = padding(inset)
