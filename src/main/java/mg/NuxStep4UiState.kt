package mg

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.nux.step4.NuxStep4ViewModel.ContinueClickRef

/**
 * listMoods may be null; the screen then draws no mood rows.
 */
data class NuxStep4UiState(
    val startValueMotionProgress: Float = 0f,
    val listMoods: StateFlow<List<NuxStep4AnimatedMoodItem>?>,
    val onContinueClick: ContinueClickRef
)
