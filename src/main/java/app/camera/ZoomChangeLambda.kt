/*
 * Wraps each selected zoom value in a ZoomChange action and sends it to the handler.
 */
package app.camera

class ZoomChangeLambda(
    private val receiverValue: CameraActionHandler
) : Function1<ReflectWriteScreen, Unit> {
    override fun invoke(zoom: ReflectWriteScreen) {
        receiverValue.invoke(CameraAction.ZoomChange(zoom))
    }
}
