package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.quotes.nav.QuoteCategory
import app.screens.toolbox.HomeTool

/**
 * Stores one quote per category, replacing any quote already kept under that key.
 */
class QuoteMapPutter(
    private val quotesByCategory: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    private val category: QuoteCategory?
) : (HomeTool.QuoteTool) -> Unit {
    override fun invoke(quote: HomeTool.QuoteTool) {
        // Without a selected category the quote is stored under its own category.
        quotesByCategory.put(key = category ?: quote.category, value = quote)
    }
}
