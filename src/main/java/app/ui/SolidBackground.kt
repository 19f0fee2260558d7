package app.ui

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Fills the element's bounds with [color], behind its content. */
fun Modifier.solidBackground(color: Color): Modifier = background(color)
