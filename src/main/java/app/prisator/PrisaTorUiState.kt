package app.prisator

import kotlinx.coroutines.flow.StateFlow

/** The strategy video step: the video's address (null until a strategy is chosen), finished, and leave. */
data class PrisaTorUiState(
    val videoUrl: StateFlow<String?>,
    val onFinished: () -> Unit,
    val onExit: () -> Unit,
)
