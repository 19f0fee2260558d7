package org.lanmenia.telviren.screens.home.tools.quotes

import app.quotes.nav.QuoteCategory

class QuoteClickHandler(
    private val viewModel: QuotesUiState,
    private val category: QuoteCategory?
) : () -> Unit {
    /**
     * With no category (the pill's empty label) there is nothing to open, so the tap does nothing.
     */
    override fun invoke() {
        category?.let { viewModel.onNavToCategories(it) }
    }
}
