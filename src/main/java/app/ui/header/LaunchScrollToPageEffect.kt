/*
 * Turns a request to scroll to the second pager page into a plain () -> Unit callback, so a click
 * handler can start the animation.
 */
package app.ui.header

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollToPageEffect(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // Each invoke launches its own coroutine in the given scope.
        scope.launch {
            ScrollToPageEffect(pagerState)
        }
    }
}
