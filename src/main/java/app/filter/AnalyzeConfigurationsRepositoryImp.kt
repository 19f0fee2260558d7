package app.filter

import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter
import app.data.converter.HasValue
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The analyze tab's configuration: the chosen time filter (title) and quadrant colour (description),
 * shared by the analyze screen and the wellbeing survey screens for the app's run. Starts at all
 * time with no colour.
 */
class AnalyzeConfigurationsRepositoryImp : StateHolder {
    private val timeFilter = MutableStateFlow<HasValue>(AllTimeRange.ALL_TIME)
    private val colorFilter = MutableStateFlow(ColorFilter.NONE)

    override fun setListener(listener: HasValue) {
        timeFilter.value = listener
    }

    override fun getDescription(): MutableStateFlow<ColorFilter> = colorFilter

    override fun getTitle(): MutableStateFlow<HasValue> = timeFilter

    override fun handleEvent(event: ColorFilter) {
        colorFilter.value = event
    }
}
