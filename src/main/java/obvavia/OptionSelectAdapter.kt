package obvavia

import selection.SelectionOption

class OptionSelectAdapter(
    private val selectAdapter: OptionSelectedHandler,
) : Function1<SelectionOption, Unit> {
    override fun invoke(option: SelectionOption) {
        // Narrows to HealthOption; any other SelectionOption throws ClassCastException here.
        selectAdapter.invoke(option as HealthOption)
    }
}
