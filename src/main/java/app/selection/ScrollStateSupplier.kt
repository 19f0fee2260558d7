/*
 * Returns the lazy list's current first visible item index on each call.
 */
package app.selection

import androidx.compose.foundation.lazy.LazyListState

class ScrollStateSupplier(
    private val source: LazyListState
) : () -> Int {

    override fun invoke(): Int {
        return source.firstVisibleItemIndex
    }
}
