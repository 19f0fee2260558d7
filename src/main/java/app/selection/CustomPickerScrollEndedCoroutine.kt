/*
 * Passes only false scroll-in-progress values from the lazy list to ScrollEndedCollector, so the
 * state becomes SCROLL_ENDED whenever scrolling stops.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

class CustomPickerScrollEndedCoroutine(
    private val source: LazyListState,
    private val state: SearchToolUiState
) {

    suspend fun run() {
        // snapshotFlow emits the current value first, so an idle list is marked ended at once.
        FilteredFlow(
            snapshotFlow(
                ScrollInProgressSupplier(source)
            )
        )
            .collect(
                ScrollEndedCollector(state)
            )
    }
}
