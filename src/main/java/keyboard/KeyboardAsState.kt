package keyboard

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import app.keyboard.KeyboardState

/** The keyboard's state, following the IME insets of the window. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun keyboardAsState(): State<KeyboardState> =
    rememberUpdatedState(if (WindowInsets.isImeVisible) KeyboardState.Opened else KeyboardState.Closed)
