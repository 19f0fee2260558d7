/*
 * No-argument callback that sends SwitchCamera to the action handler on each call.
 */
package app.camera

class SwitchCameraActionLambda(
    private val receiverValue: CameraActionHandler
) : Function0<Unit> {
    override fun invoke() {
        receiverValue.invoke(CameraAction.SwitchCamera)
    }
}
