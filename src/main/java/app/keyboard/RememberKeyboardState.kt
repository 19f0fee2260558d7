package app.keyboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Whether the soft keyboard is shown, following the window's IME insets. */
@Composable
fun rememberKeyboardState(): State<KeyboardState> = keyboard.keyboardAsState()
