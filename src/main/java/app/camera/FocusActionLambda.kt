/*
 * No-argument callback that sends Focus to the action handler on each call.
 */
package app.camera

class FocusActionLambda(
    private val receiverValue: CameraActionHandler
) : Function0<Unit> {
    override fun invoke() {
        receiverValue.invoke(CameraAction.Focus)
    }
}
