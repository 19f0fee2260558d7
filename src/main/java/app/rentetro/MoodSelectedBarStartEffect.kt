package app.rentetro

import androidx.compose.runtime.MutableState
import animation.reveal.SharedDetailViewModel
import kotlinx.coroutines.CoroutineScope

class MoodSelectedBarStartEffect(
    private val viewModel: SharedDetailViewModel,
    private val renteTroState: MutableState<RenteTroState>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val currentRenteTroState = renteTroState.value
        // Only a selected mood starts a countdown; its callback runs before save(null) clears
        // progress.
        if (currentRenteTroState is RenteTroState.SelectedMood) {
            currentRenteTroState.onStartCountDown()
            viewModel.save(null)
        }
    }
}
