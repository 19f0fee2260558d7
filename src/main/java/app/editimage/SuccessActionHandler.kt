package app.editimage

import app.camera.CustomCameraState

class SuccessActionHandler(
    private val uiState: EditImageUiState,
) : suspend (CustomCameraState) -> Unit {
    // The holder starts in Idle; only a return to Idle (camera or preview closed) leaves the editor.
    private var opened = false

    override suspend fun invoke(state: CustomCameraState) {
        // Only OpeningState triggers onImageCaptured; other states are ignored.
        if (state is CustomCameraState.Idle) {
            if (opened) uiState.onBackClick()
        } else {
            opened = true
        }
    }
}
