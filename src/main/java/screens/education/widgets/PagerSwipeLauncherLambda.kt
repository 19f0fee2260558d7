/*
 * Launched on scope, it passes the page under the current pager position to onSwipe, or scrolls to
 * page 1 if there is none.
 */
package screens.education.widgets

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Suppress("UnnecessaryVariable")
class PagerSwipeLauncherLambda(
    val scope: CoroutineScope,
    val pages: List<EducationWidgetPage>,
    val pagerState: PagerState,
    val page: Int,
    val onSwipe: (EducationWidgetPage) -> Unit
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // With currentPage 2 and page 1, this picks pages[1]. A negative or too-large index
            // returns null.
            val adjustedPage = pagerState.currentPage - page
            val pager = pages.getOrNull(adjustedPage)
            if (pager != null) {
                onSwipe(pager)
            } else {
                // Reached when no page matches, such as on the header.
                pagerState.animateScrollToPage(1)
            }
        }
    }
}
