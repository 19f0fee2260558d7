/*
 * Passes the current tool's id, or an empty string when no tool is set, to
 * onReadInstructionsClick.
 */
package app.strategy

import androidx.compose.runtime.MutableState
import app.screens.toolbox.HomeTool

internal class ReadInstructionsClick(
    private val state: VideoLandingUiState,
    private val toolState: MutableState<HomeTool?>,
) : Function0<Unit> {
    override fun invoke() {
        state.onReadInstructionsClick.invoke(toolState.value?.id.orEmpty())
    }
}
