/*
 * Click action that hides the content by clearing visibleState, then scrolls the pager back to
 * page 0.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.pager.PagerState

class HideOnClickAction(
    private val scope: CoroutineScope,
    private val visibleState: MutableState<Boolean>,
    private val listState: PagerState
) : () -> Unit {

    override fun invoke() {
        visibleState.value = false
        // scrollToPage suspends, so it is launched in the given scope; the hide is set first,
        // before the scroll starts.
        scope.launch {
            listState.scrollToPage(0)
        }
    }
}
