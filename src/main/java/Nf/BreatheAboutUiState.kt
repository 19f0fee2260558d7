package Nf

import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow

/** The breathing exercise the about screen explains (null until it loads), and the way back. */
data class BreatheAboutUiState(
    val toolState: StateFlow<HomeTool.BreatheTool?>,
    val onBack: () -> Unit,
)
