/*
 * Handles a weather choice: disabling, or any choice once permission is granted, goes to the UI
 * state's weather callback, while enabling without permission only launches the permission
 * request.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.checkin3

import obvavia.CheckInOption
import com.google.accompanist.permissions.PermissionState as ConsentController
import com.google.accompanist.permissions.PermissionStatus as PickerStatus
import app.selection.Registry as SelectableOption

class WeatherOptionHandler(
    private val billingStatus: ConsentController,
    private val state: CheckInSettingsUiState,
) : (SelectableOption) -> Unit {
    override fun invoke(option: SelectableOption) {
        // Turning weather on first asks for the permission if it is not granted yet.
        if (option != CheckInOption.DISABLED && billingStatus.status != PickerStatus.Granted) {
            // The choice is not saved on this path, so it must be picked again after the
            // permission is granted.
            billingStatus.launchPermissionRequest()
        } else {
            // Options that are not a CheckInOption throw ClassCastException here.
            state.mutateWeatherState(option as CheckInOption)
        }
    }
}
