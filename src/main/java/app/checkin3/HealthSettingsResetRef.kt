/*
 * Adapts a HealthOption callback into a call to the view model's weatherChanged, launched in
 * viewModelScope so the work runs asynchronously and ends with that scope.
 */
package app.checkin3

import androidx.lifecycle.viewModelScope
import obvavia.HealthOption
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class HealthSettingsResetRef(
    private val viewModel: CheckInSettingsViewModel
) : (HealthOption) -> Unit {

    override fun invoke(p1: HealthOption) {
        viewModel.viewModelScope.launch { viewModel.weatherChanged(p1) }
    }
}
