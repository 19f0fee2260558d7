/*
 * Suspends while the pager animates to page 1, the second page.
 */
package app.ui.header

import androidx.compose.foundation.pager.PagerState

suspend inline fun ScrollToPageEffect(pagerState: PagerState) =
    pagerState.animateScrollToPage(1)
