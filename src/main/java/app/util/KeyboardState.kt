package app.util

import androidx.compose.ui.unit.Dp

/** Whether the soft keyboard covers the window, and how tall it is when it does. */
sealed class KeyboardState {
    data class Visible(val height: Dp) : KeyboardState()

    data object Hidden : KeyboardState()
}
