/*
 * Narrows a selection-option callback to HealthOption; any other option type throws
 * ClassCastException.
 */
package obvavia

import app.selection.Registry as SelectionOption

class OptionClickAdapter(
    private val clickAdapter: (HealthOption) -> Unit,
) : Function1<SelectionOption, Unit> {
    override fun invoke(option: SelectionOption) {
        clickAdapter.invoke(option as HealthOption)
    }
}
