package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.MutableState
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds

/**
 * Click handler for the category button in the top bar.
 */
class MenuClickAction(
    private val category: QuoteCategory,
    private val expanded: MutableState<Boolean>,
    private val viewModel: QuotesUiState
) : () -> Unit {
    override fun invoke() {
        // The ALL category opens the dropdown; any other category starts a new quote.
        when (category.categoryId) {
            QuoteCategoryIds.ALL.id -> expanded.value = true
            else -> viewModel.onNavToCreateQuote()
        }
    }
}
