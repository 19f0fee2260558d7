/*
 * Ignores the emitted value and sets the scroll state to SCROLL_ENDED on each emission.
 */
package app.selection

import kotlinx.coroutines.flow.FlowCollector

class ScrollEndedCollector(
    private val state: SearchToolUiState
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        state.scrollState.value = PickerScrollState.SCROLL_ENDED
    }
}
