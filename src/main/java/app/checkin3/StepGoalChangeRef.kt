/*
 * Forwards a CheckInOption to the view model's stepsChanged inside a viewModelScope coroutine,
 * letting the callback return before the change is handled.
 */
package app.checkin3

import androidx.lifecycle.viewModelScope
import obvavia.CheckInOption
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

class StepGoalChangeRef(
    private val viewModel: CheckInSettingsViewModel
) : (CheckInOption) -> Unit {

    override fun invoke(p1: CheckInOption) {
        viewModel.viewModelScope.launch { viewModel.stepsChanged(p1) }
    }
}
