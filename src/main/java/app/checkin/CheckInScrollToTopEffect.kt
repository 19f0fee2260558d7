/*
 * Scrolls a lazy list back to its start from a non-suspending call site by launching the scroll in
 * the given coroutine scope.
 */
package app.checkin

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CheckInScrollToTopEffect(
    private val scope: CoroutineScope,
    private val pagerState: LazyListState,
) {

    operator fun invoke() {

        scope.launch {
            // scrollToItem jumps rather than animates. Item 0 at offset 0 puts the very first item
            // flush with the top. The invoke call returns before the scroll completes.
            pagerState.scrollToItem(0, 0)
        }
    }
}
