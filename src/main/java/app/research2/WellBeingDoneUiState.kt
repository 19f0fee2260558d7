package app.research2

import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow

/** The wellbeing survey's done screen: the thank-you clip's player and the action that saves the survey. */
data class WellBeingDoneUiState(
    val mediaPlayer: StateFlow<Player?>,
    val onSave: () -> Unit,
)
