/*
 * Starts a coroutine in scope that jumps the pager to page 1; invoke returns without waiting.
 */
package app.toolitem

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPagerScrollAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {

    override fun invoke() {
        scope.launch(block = PagerFirstPageScrollCoroutine(pagerState))
    }
}
