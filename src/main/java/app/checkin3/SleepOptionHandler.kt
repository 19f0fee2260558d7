/*
 * Forwards a picked option to the UI state's sleep callback; options that are not a HealthOption
 * throw ClassCastException.
 */
package app.checkin3

import obvavia.HealthOption
import app.selection.Registry as SelectableOption

class SleepOptionHandler(
    private val state: CheckInSettingsUiState,
) : (SelectableOption) -> Unit {
    override fun invoke(option: SelectableOption) = state.mutateSleepState(option as HealthOption)
}
