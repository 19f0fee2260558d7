/*
 * Advances the pager by page from the current page, or calls onSkip once it cannot scroll forward.
 */
package screens.education.widgets

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class LaunchPagerScrollLambda(
    val scope: CoroutineScope,
    val pagerState: PagerState,
    val page: Int,
    val onSkip: () -> Unit
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // On the last page this is false, so onSkip replaces the scroll.
            if (pagerState.canScrollForward) {
                pagerState.animateScrollToPage(pagerState.currentPage + page)
            } else {
                onSkip()
            }
        }
    }
}
