/*
 * Saves the edited health values to the check-in and then leaves the screen, in one coroutine
 * launched in viewModelScope on the view model's UI context.
 */
package app.checkin.edit

import app.navigation.NavigationHost
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel

/** Lambda handler for EditHealthViewModel - metrics update operation. */
class MetricsUpdateAction(
    private val viewModel: EditHealthViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.viewModelScope.launch(viewModel.getUiContext()) {
            val checkInWithDetails = viewModel.checkInRepository.setCheckInSynced(viewModel.checkInId)
            // When setCheckInSynced gives null, nothing is written, but the back stack is still
            // popped below.
            if (checkInWithDetails != null) {
                // MetricSelectionHandler fills these three states for exercise, sleep and steps,
                // so they hold the latest selections.
                val exercise = viewModel.loadingState.value
                val sleep = viewModel.errorState.value
                val steps = viewModel.retryState.value
                // A null gpsLocation saves a null location; otherwise the stored weather data is
                // converted to WeatherInfo.
                val location = viewModel.gpsLocation.value?.let { WeatherInfo.getWeatherInfo(it) }

                viewModel.checkInRepository.updateCheckIn(
                    checkInWithDetails.checkIn,
                    checkInWithDetails.selectedTags.map { it.tagId },
                    location,
                    sleep,
                    exercise,
                    steps
                )
            }
            // Runs only after the update call has returned, in the same coroutine.
            viewModel.popBackStack()
        }
    }
}
