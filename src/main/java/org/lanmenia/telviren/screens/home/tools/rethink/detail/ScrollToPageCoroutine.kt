package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import app.share.pageOffset

// Reports the page together with the pager's progress past the current page to onNavBack.
private class ScrollToPageCoroutine(
    private val uiState: RethinkDetailUiState,
    private val page: Int,
    private val pagerState: PagerState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The value is currentPage + 1 plus that next page's offset: currentPage 2 with offset
        // -0.25 gives 2.75.
        val nextPage = pagerState.currentPage.toFloat() + 1
        uiState.onNavBack(page, pagerState.pageOffset(pagerState.currentPage + 1) + nextPage)
    }
}
