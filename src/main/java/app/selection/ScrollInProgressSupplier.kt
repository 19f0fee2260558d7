/*
 * Reads the lazy list's isScrollInProgress on each call, for use as a snapshotFlow producer.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListState

class ScrollInProgressSupplier(
    private val source: LazyListState
) : () -> Boolean {

    override fun invoke(): Boolean {
        return source.isScrollInProgress
    }
}
