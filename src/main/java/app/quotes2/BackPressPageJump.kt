package app.quotes2

import androidx.compose.foundation.pager.PagerState

/**
 * Moves the pager one page back.
 */
suspend fun BackPressPageJump(pagerState: PagerState) {
    // The target is one less than pagerState.j(), for example page 1 to page 0.
    pagerState.animateScrollToPage(pagerState.currentPage - 1)
}
