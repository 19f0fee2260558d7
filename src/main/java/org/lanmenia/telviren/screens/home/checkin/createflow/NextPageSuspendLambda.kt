package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.foundation.pager.PagerState

suspend fun nextPage(pagerState: PagerState) {
    // Target is one past pagerState.currentPage, so 2 becomes 3.
    val currentPage = pagerState.currentPage + 1
    pagerState.animateScrollToPage(currentPage)
}
