/*
 * Calls clearFocus(false) on whichever FocusManager it is given.
 */
package focus

internal val FocusClearLambda: (FocusManager) -> Unit = { it.clearFocus(false) }
