/*
 * No-argument callback that sends CapturePhoto to the action handler on each call.
 */
package app.camera

class CapturePhotoActionLambda(
    private val receiverValue: CameraActionHandler
) : Function0<Unit> {
    override fun invoke() {
        receiverValue.invoke(CameraAction.CapturePhoto)
    }
}
