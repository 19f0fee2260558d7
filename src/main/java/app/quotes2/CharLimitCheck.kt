package app.quotes2

/**
 * Moves to the next page when there is one, otherwise saves the quote.
 */
suspend fun CharLimitCheck(pagerState: x0.b_2, callbacks: CreateQuoteUiState) {
    if (pagerState.d()) {
        // The target is the page after pagerState.j(), for example 0 to 1.
        x0.Q_2.g(pagerState, pagerState.j() + 1)
    } else {
        // Saving happens only when pagerState.d() is false, and then no page move is made.
        callbacks.onSaveQuote.invoke()
    }
}
