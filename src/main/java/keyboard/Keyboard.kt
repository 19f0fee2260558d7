package keyboard

/** The keyboard's state as [keyboardAsState] gives it, under the name the survey screen reads. */
typealias Keyboard = app.keyboard.KeyboardState
