/*
 * Serves as the switch handler for option cards by sending a fixed option of the recognized enum.
 */
package app.selection

import obvavia.CheckInOption
import obvavia.HealthOption

// Maps the card's on/off switch to the matching option of the shown option set.
internal class OptionToggleCallback(
    private val options: List<Registry>,
    private val onOptionSelected: ((Registry) -> Unit)?,
) : (Boolean) -> Unit {
    /**
     * The list is compared element by element with the full enum value list, so a subset or a
     * reordered list matches neither branch and the toggle does nothing.
     */
    override fun invoke(checked: Boolean) {
        when {
            options == HealthOption.values().toList() -> {
                if (checked) onOptionSelected?.invoke(HealthOption.MANUAL) else onOptionSelected?.invoke(HealthOption.DISABLED)
            }

            options == CheckInOption.values().toList() -> {
                if (checked) onOptionSelected?.invoke(CheckInOption.FAHRENHEIT) else onOptionSelected?.invoke(CheckInOption.DISABLED)
            }
        }
    }
}
