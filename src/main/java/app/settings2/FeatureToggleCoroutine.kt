/*
 * Saves a copy of the current AI settings with isAIEnabled forced to false.
 */
package app.settings2

import org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel

suspend fun AiSettingsViewModel.featureToggleCoroutine() {
    val state = settingsStore.aiSettingsState.value.copy(isAIEnabled = false)
    aiRepository.saveSettings(state)
}
