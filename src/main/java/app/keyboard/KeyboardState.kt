package app.keyboard

/** Whether the soft keyboard is shown. */
enum class KeyboardState { Opened, Closed }
