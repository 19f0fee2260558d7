package app.quotes2

import androidx.compose.foundation.pager.PagerState

/**
 * Moves to the next page when there is one, otherwise saves the quote.
 */
suspend fun CharLimitCheck(pagerState: PagerState, callbacks: CreateQuoteUiState) {
    if (pagerState.canScrollForward) {
        // The target is the page after pagerState.j(), for example 0 to 1.
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    } else {
        // Saving happens only when pagerState.d() is false, and then no page move is made.
        callbacks.onSaveQuote.invoke()
    }
}
