package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** Whether the soft keyboard is shown (Opened / Closed). */
typealias Keyboard = app.keyboard.KeyboardState

/** The keyboard's state, following the window's IME insets. */
@Composable
fun keyboardAsState(): State<Keyboard> = keyboard.keyboardAsState()
