/*
 * Animates the pager one page back from the given page, so page 2 scrolls to 1.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.foundation.pager.PagerState

suspend fun backPress(pagerState: PagerState,
                      currentPage: Int) {
    val page = currentPage - 1
    pagerState.animateScrollToPage(page)
}
