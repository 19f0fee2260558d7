/*
 * A no-argument callback that, when invoked, launches a coroutine in scope to jump the pager to
 * page without animation.
 */
package emoji

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchScrollEffect(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val page: Int
) : ()-> Unit {

    override fun invoke() {
        scope.launch {
            pagerState.scrollToPage(page)
        }
    }
}
