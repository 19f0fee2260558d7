package breathepractice

import androidx.media3.common.Player
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.rate.BriraLinOption

/**
 * A breathing practice: the exercise (null until it loads), the player playing its audio (null
 * once the practice is left), whether it may vibrate, and what the screen reports back.
 */
data class PracticeUiState(
    val currentPractice: StateFlow<HomeTool.BreatheTool?>,
    val playerState: StateFlow<Player?>,
    val hapticFeedbackEnabled: Boolean,
    val finishPractice: () -> Unit,
    val navigateBack: () -> Unit,
    val ratePractice: (BriraLinOption) -> Unit,
    val logCancelled: (Long, Long) -> Unit,
    val logCompleted: () -> Unit,
)
