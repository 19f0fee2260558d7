/*
 * Holds the mood list flow, start progress and continue callback.
 */
package mg

import kotlinx.coroutines.flow.StateFlow

data class NuxStep4UiState(
    val startValueMotionProgress: Float = 0f,
    val listMoods: StateFlow<List<NuxStep4AnimatedMoodItem>?>,
    val onContinueClick: () -> Unit
)
