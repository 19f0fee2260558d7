/*
 * Saves the chosen weather option as the location setting, passing null through as is.
 */
package app.checkin3

import obvavia.CheckInOption
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

suspend fun mutateWeatherState(
    model: CheckInSettingsViewModel,
    option: CheckInOption?,
) {
    model.settings.setLocationSettings(option)
}
