package org.lanmenia.telviren.screens.home.tools.quotes

import app.quotes.nav.QuoteCategory

class QuoteClickHandler(
    private val viewModel: QuotesUiState,
    private val category: QuoteCategory?
) : () -> Unit {
    /**
     * Requires a non-null category; the !! throws otherwise.
     */
    override fun invoke() {
        viewModel.onNavToCategories(category!!)
    }
}
