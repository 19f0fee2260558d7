package app.pager

import androidx.compose.foundation.pager.PagerState
import app.share.pageOffset

/** How far [page] lies behind the pager's current position (the current page 0, the page before it 1). */
fun pagerOffsetOf(pagerState: PagerState, page: Int): Float = pagerState.pageOffset(page)
