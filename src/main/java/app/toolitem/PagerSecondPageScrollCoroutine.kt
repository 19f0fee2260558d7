/*
 * Suspending block that jumps the pager to page index 2 without animation, ignoring its scope
 * argument.
 */
package app.toolitem

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope

class PagerSecondPageScrollCoroutine(
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        pagerState.scrollToPage(2)
    }
}
