/*
 * Ignores the given direction and always returns FocusRequester.Default.
 */
package focus

internal val EnterBoundsLambda: (FocusDirection) -> Any = { FocusRequester.Default }
