package app.friendcode.dialog

/**
 * What the friend-code dialog's `uiState` parameter carries: its dismiss action, run by Cancel and
 * by a tap on the dimmed backdrop.
 */
typealias UiState = () -> Unit
