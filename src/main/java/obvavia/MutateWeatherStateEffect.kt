/*
 * Stores the chosen weather check-in option as the location setting.
 */
package obvavia

import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

internal suspend fun MutateWeatherStateEffect(viewModel: ObvaViaViewModel, option: CheckInOption) {
    viewModel.settingsStore.setLocationSettings(option)
}
