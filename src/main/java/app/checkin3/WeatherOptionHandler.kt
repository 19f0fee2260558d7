package app.checkin3

import obvavia.CheckInOption
import app.consent.ConsentController
import app.consent.PickerStatus
import app.options.SelectableOption

class WeatherOptionHandler(
    private val billingStatus: ConsentController,
    private val state: CheckInSettingsUiState,
) : (SelectableOption) -> Unit {
    override fun invoke(option: SelectableOption) {
        // Turning weather on first asks for the permission if it is not granted yet.
        if (option != CheckInOption.DISABLED && billingStatus.status != PickerStatus.Granted) {
            // The chosen option is not applied on this call; only the permission request runs.
            billingStatus.request()
        } else {
            // DISABLED always reaches here, even without permission, so weather can be turned off.
            state.mutateWeatherState(option as CheckInOption)
        }
    }
}
