package app.rentetro

import androidx.compose.runtime.MutableState
import animation.TransitionProgress
import kotlinx.coroutines.CoroutineScope

class MoodSelectedBarStartEffect(
    private val viewModel: TransitionProgress,
    private val renteTroState: MutableState<RenteTroState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentRenteTroState = renteTroState.value
        // Only a selected mood starts a countdown; its callback runs before snapTo(0f) clears
        // progress.
        if (currentRenteTroState is RenteTroState.SelectedMood) {
            currentRenteTroState.onStartCountDown()
            viewModel.animatable.snapTo(0f)
        }
    }
}
