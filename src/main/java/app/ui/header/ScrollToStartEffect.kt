/*
 * Suspends while the pager animates back to page 0, the first page.
 */
package app.ui.header

import androidx.compose.foundation.pager.PagerState

suspend inline fun ScrollToStartEffect(pagerState: PagerState) =
    pagerState.animateScrollToPage(0)
