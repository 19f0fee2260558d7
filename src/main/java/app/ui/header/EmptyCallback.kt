/*
 * A singleton no-argument function with an empty body, so calling it has no effect.
 */
package app.ui.header

object EmptyCallback : () -> Unit by {
}
