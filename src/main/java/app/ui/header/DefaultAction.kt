/*
 * A reusable no-argument function object whose invocation does nothing.
 */
package app.ui.header

object DefaultAction : () -> Unit by {
}
