package nuxstep2

import androidx.compose.ui.unit.Dp
import app.theme.ScaleStrategy
import app.zalbenor.AnimatedMood
import kotlinx.coroutines.flow.StateFlow

/**
 * NUX step 2 (the moods spreading over the screen): [layoutMoods] lays the mood grid out for a screen size and the
 * three chip offsets (large, medium, small) and emits the placed moods; [onContinue] goes on to step 3.
 */
class NuxStep2UiState(
    val layoutMoods: (ScaleStrategy, Dp, Dp, Dp) -> StateFlow<List<AnimatedMood>>,
    val onContinue: () -> Unit,
)
