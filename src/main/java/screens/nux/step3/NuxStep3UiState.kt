package screens.nux.step3

import androidx.media3.common.Player
import kotlinx.coroutines.flow.StateFlow

/** The step 3 clip's player (set up by the view model) and the Continue action. */
data class NuxStep3UiState(
    val mediaPlayer: StateFlow<Player?>,
    val onContinueClick: () -> Unit,
)
