package app.camera

/** What the camera screen's controls send to [CameraActionHandler]. */
sealed class CameraAction {
    /** The shutter: take a picture into MediaStore. */
    data object CapturePhoto : CameraAction()

    /** Toggle between the back and the front lens. */
    data object SwitchCamera : CameraAction()

    /** The gallery thumbnail: open the system photo picker. */
    data object Focus : CameraAction()

    /** A zoom option was picked. */
    data class ZoomChange(val zoom: ReflectWriteScreen) : CameraAction()

    /** The close button. */
    data object Dismiss : CameraAction()
}
