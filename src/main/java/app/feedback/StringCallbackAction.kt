/*
 * Wraps a string callback and its argument into one no-argument function.
 */
package app.feedback

class StringCallbackAction(
    val callback: (String) -> Unit,
    val value: String
) : () -> Unit {
    override fun invoke() { callback(value) }
}
