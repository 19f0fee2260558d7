package app.camera

import android.net.Uri

/**
 * Represents the various states of the custom camera module during its lifecycle.
 *
 * This sealed class is used to track the camera UI flow, from opening the camera
 * through previewing captured images, and back to idle.
 */
sealed class CustomCameraState {

    /** Represents the idle state of the camera, not active. */
    data object Idle : CustomCameraState()

    /** Indicates that the camera is in the process of opening. */
    data object Opening : CustomCameraState()

    /** Indicates that the camera view is currently active. */
    data object CameraView : CustomCameraState()

    /**
     * Represents the state where an image has been captured and is being previewed.
     *
     * @property uri The URI of the previewed image.
     */
    data class PreviewImage(val uri: Uri) : CustomCameraState()
}
