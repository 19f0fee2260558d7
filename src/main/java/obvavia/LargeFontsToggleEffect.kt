/*
 * Stores the large-font choice by copying the current journaling settings with only that flag
 * changed, other fields kept.
 */
package obvavia

import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

internal suspend fun LargeFontsToggleEffect(viewModel: ObvaViaViewModel, isChecked: Boolean) {
    val currentSettings = viewModel.journalingSettings.value
    val updatedSettings = currentSettings.copy(isLargeFontEnabled = isChecked)
    viewModel.settingsStore.setJournalingSettings(updatedSettings)
}
