/*
 * No-argument callback that sends Dismiss to the action handler on each call.
 */
package app.camera

class DismissActionLambda(
    private val receiverValue: CameraActionHandler
) : Function0<Unit> {
    override fun invoke() {
        receiverValue.invoke(CameraAction.Dismiss)
    }
}
