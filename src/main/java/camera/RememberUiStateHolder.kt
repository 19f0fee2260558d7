package camera

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.camera.RememberStateKt
import app.camera.UiStateHolder

/**
 * The photo editor's camera state, kept across recompositions (app.camera's rememberState). It starts in Idle,
 * until the check-in's photo (a preview) or its absence (the camera opens) is known.
 */
@Composable
fun rememberUiStateHolder(): UiStateHolder = RememberStateKt.rememberState(currentComposer)
