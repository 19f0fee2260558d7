/*
 * Watches a lazy list's first visible item index through a snapshot flow and passes each change to
 * CustomPickerIndexCollector to update the picker state; run suspends while collecting.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

class CustomPickerFlowCollection(
    private val source: LazyListState,
    private val state: SearchToolUiState,
    private val offset: Int,
    private val size: Int,
    private val items: List<String>
) {

    suspend fun run() {
        val flow = snapshotFlow(
            ScrollStateSupplier(source)
        )
        // Repeated indices are dropped before they reach the collector.
        flow.distinctUntilChanged()
            .collect(
                CustomPickerIndexCollector(
                    state = state,
                    offset = offset,
                    size = size,
                    items = items
                )
            )
    }
}
