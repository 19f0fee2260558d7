/*
 * Passes a selected option to a HealthOption callback after casting it; an argument that is not a
 * HealthOption throws ClassCastException.
 */
package obvavia

import app.selection.Registry as SelectionOption

class OptionSelectAdapter(
    private val selectAdapter: (HealthOption) -> Unit,
) : Function1<SelectionOption, Unit> {
    override fun invoke(option: SelectionOption) {
        selectAdapter.invoke(option as HealthOption)
    }
}
