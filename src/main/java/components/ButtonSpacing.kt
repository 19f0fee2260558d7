package components

import androidx.compose.ui.unit.Dp

/** The room a screen keeps free under its last button, [height] high. */
data class ButtonSpacing(val height: Dp)
