/*
 * Adapts a CheckInAction to a plain () -> Unit by forwarding each invoke.
 */
package app.toolitem

class ActionLambda(
    private val action: CheckInAction,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
