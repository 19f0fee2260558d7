package app.home.actions

/**
 * A no-op callback that does nothing.
 * Used as a default parameter for callback functions.
 */
val NoOpUnitAction: () -> Unit = {}
