/*
 * Shows the camera view for a check-in's image and links it to the view model's UI state in both
 * directions. The chosen image Uri goes through a snapshot flow into the camera state holder as a
 * preview or an opening state. Camera states flow back through SuccessActionHandler, which may
 * close the editor.
 */
package app.editimage

import app.navigation.handleNavigation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.camera.CustomCameraView
import camera.rememberUiStateHolder
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel

@Composable
fun EditImageScreen(
    navController: NavController,
    viewModel: EditImageViewModel = hiltViewModel(),
) {
    EditImageScreenContent(viewModel.state)

    viewModel.handleNavigation(navController)
}

@Composable
fun EditImageScreenContent(
    uiState: EditImageUiState,
) {
    val image = uiState.image.collectAsStateWithLifecycle()
    val cameraUiState = rememberUiStateHolder()

    // Keeps the camera view's state in step with the selected image
    LaunchedEffect(image.value) {
        snapshotFlow(CurrentUriGetter(image))
            .collect(UriFlowCollector(cameraUiState))
    }

    // Reacts to camera state changes for as long as the state holder lives
    LaunchedEffect(cameraUiState.state) {
        // A new SuccessActionHandler is built each time this effect restarts, so its opened flag
        // starts false again.
        cameraUiState.state
            .onEach(SuccessActionHandler(uiState))
            .launchIn(this)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // Camera errors are dropped by NoOpStringHandler.
        CustomCameraView(
            stateHolder = cameraUiState,
            onError = NoOpStringHandler,
            onRemoveImage = uiState.onRemoveImage,
            onSaved = uiState.onImageCaptured,
        )
    }
}
