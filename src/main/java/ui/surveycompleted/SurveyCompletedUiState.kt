package ui.surveycompleted

import androidx.compose.runtime.Stable
import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents state for the SurveyCompleted screen.
 * Contains the media player and the callback for navigating home.
 */
@Stable
data class SurveyCompletedUiState(
    val mediaPlayer : StateFlow<Player?>,
    val onNavToHome: () -> Unit,
)
