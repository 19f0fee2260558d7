/*
 * Forwards a picked option to the UI state's steps callback; options that are not a HealthOption
 * throw ClassCastException.
 */
package app.checkin3

import obvavia.HealthOption
import app.selection.Registry as SelectableOption

class StepsOptionHandler(
    private val state: CheckInSettingsUiState,
) : (SelectableOption) -> Unit {
    override fun invoke(option: SelectableOption) = state.mutateStepsState(option as HealthOption)
}
