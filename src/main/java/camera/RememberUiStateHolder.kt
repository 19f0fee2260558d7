package camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.camera.CustomCameraState
import app.camera.UiStateHolder

/**
 * The photo editor's camera state, kept across recompositions. It starts in Idle, until the check-in's photo
 * (a preview) or its absence (the camera opens) is known.
 */
@Composable
fun rememberUiStateHolder(): UiStateHolder = remember { UiStateHolder(CustomCameraState.Idle) }
