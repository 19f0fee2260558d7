package app.editimage

import app.camera.CustomCameraState

class SuccessActionHandler(
    private val uiState: EditImageUiState,
) : suspend (CustomCameraState) -> Unit {
    override suspend fun invoke(state: CustomCameraState) {
        // Only OpeningState triggers onImageCaptured; other states are ignored.
        if (state is CustomCameraState.OpeningState) {
            uiState.onImageCaptured()
        }
    }
}
