package app.friendcode.dialog

// Runs the dismiss callback first, then the wrapped action.
class DispatchingAction(val action: () -> Unit, private val dismissAction: ActionCallback) : () -> Unit {
    /**
     * Lets callers pass the action as a trailing lambda after the dismiss callback.
     */
    constructor(dismissAction: ActionCallback, action: () -> Unit) : this(action, dismissAction)

    override fun invoke() {
        dismissAction.dismiss()
        action.invoke()
    }
}
