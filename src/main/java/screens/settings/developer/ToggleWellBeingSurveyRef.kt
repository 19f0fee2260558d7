/*
 * Callback that launches SetWellBeingSurveyEnabledAction in the view model's scope with its launch
 * context, and returns before the store update finishes.
 */
package screens.settings.developer

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private class ToggleWellBeingSurveyRef(private val receiver: DeveloperSettingsViewModel) : (Boolean) -> Unit {
    public override fun invoke(enabled: Boolean) {
        receiver.viewModelScope.launch(receiver.launchContext()) {
            SetWellBeingSurveyEnabledAction(receiver, enabled)(this)
        }
        return Unit
    }
}
