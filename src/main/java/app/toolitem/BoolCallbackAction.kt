/*
 * Binds a fixed Boolean to a callback, producing a no-argument action.
 */
package app.toolitem

class BoolCallbackAction(
    private val callback: (Boolean) -> Unit,
    private val enabled: Boolean,
) : () -> Unit {

    override fun invoke() {
        callback(enabled)
    }
}
