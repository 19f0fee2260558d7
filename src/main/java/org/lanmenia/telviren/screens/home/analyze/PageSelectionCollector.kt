/*
 * Turns page indexes from a flow into time-window selections on AnalyzeUiState, sending null under
 * the all-time filter.
 */
package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue

class PageSelectionCollector<T>(
    private val uiState: AnalyzeUiState,
    private val timeWindows: State<List<AnalyzeDate>>,
    private val selectedFilter: State<HasValue>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (timeWindows.value.isNotEmpty()) {
            // value must be an Int index into timeWindows; PageSelectionEffect uses this with Int
            // only. Example: page 2 under a custom range sends timeWindows[2], and any page under
            // ALL_TIME sends null.
            val targetFilter = if (selectedFilter.value == AllTimeRange.ALL_TIME) null else timeWindows.value[value as Int]
            uiState.mutateTimeWindow(targetFilter)
        }
    }

}
