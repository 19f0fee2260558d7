package app.ui.header

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppDimensions

/** Height of the AI terms' closing illustration. */
val imageHeight = 220.dp

/** Space above the AI terms' privacy link, and above their buttons (where the gradient starts). */
val AppDimensions.footnoteSpacing: Dp get() = 8.dp
val AppDimensions.buttonsTopSpacing: Dp get() = 32.dp
