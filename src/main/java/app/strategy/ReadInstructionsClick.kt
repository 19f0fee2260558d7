package app.strategy

import M0.t0_2
import app.screens.toolbox.HomeTool

internal class ReadInstructionsClick(
    private val state: VideoLandingUiState,
    private val toolState: t0_2<HomeTool?>,
) : Function0<Unit> {
    override fun invoke() {
        // With no tool selected, the callback gets an empty string id.
        state.onReadInstructionsClick.invoke(toolState.value?.id.orEmpty())
    }
}
