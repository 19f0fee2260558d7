/*
 * Returns FocusRequester.Default for every direction, without looking at it.
 */
package focus

internal val ExitBoundsLambda: (FocusDirection) -> Any = { FocusRequester.Default }
