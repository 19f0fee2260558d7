/*
 * Sends the current tool's id, or an empty string when none is set, to onWatchVideoClick.
 */
package app.strategy

import androidx.compose.runtime.MutableState
import app.screens.toolbox.HomeTool

internal class WatchVideoClick(
    private val state: VideoLandingUiState,
    private val toolState: MutableState<HomeTool?>,
) : Function0<Unit> {
    override fun invoke() = state.onWatchVideoClick.invoke(toolState.value?.id.orEmpty())
}
