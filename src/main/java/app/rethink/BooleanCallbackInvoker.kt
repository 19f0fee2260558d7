/*
 * Binds a fixed Boolean to a callback so it can serve as a no-argument click handler.
 */
package app.rethink

class BooleanCallbackInvoker(
    val onValueChange: (Boolean) -> Unit,
    val value: Boolean
) : () -> Unit {
    override fun invoke() {
        onValueChange(value)
    }
}
