package app.strategy

import M0.t0_2
import app.screens.toolbox.HomeTool

internal class WatchVideoClick(
    private val state: VideoLandingUiState,
    private val toolState: t0_2<HomeTool?>,
) : Function0<Unit> {
    /**
     * With no tool selected, the callback gets an empty string id.
     */
    override fun invoke() = state.onWatchVideoClick.invoke(toolState.value?.id.orEmpty())
}
