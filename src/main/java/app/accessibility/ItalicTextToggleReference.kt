/*
 * Turns an italic text toggle into a write of the view model's full AI settings, changing only
 * isItalicTextEnabled.
 */
package app.accessibility

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel

private class ItalicTextToggleReference(private val receiver: AccessibilityViewModel) :
    Function1<Boolean, Unit> {
    override fun invoke(italicSelected: Boolean) {
        receiver.viewModelScope.launch {
            // The value is read when the coroutine runs, not when the toggle fires, and copy()
            // keeps every other AI setting as it stands.
            val aiSettings : AiSettings = receiver.aiSettingsState.value
            val newSettings : AiSettings = aiSettings.copy(
                isItalicTextEnabled = italicSelected
            )
            receiver.aiSettingsRepository.setAiSettings(newSettings)
        }
    }
}
