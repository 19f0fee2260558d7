/*
 * Click handler that reads the current quote for one category from a shared map and asks the UI
 * state to toggle its bookmark.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.quotes.nav.QuoteCategory
import app.screens.toolbox.HomeTool

class InvokeQuoteClick(
    val quoteItems: SnapshotStateMap<QuoteCategory, HomeTool.QuoteTool>,
    val categoryKey: QuoteCategory,
    val uiState: QuotesUiState
) : () -> Unit {

    override fun invoke() {
        val quote = quoteItems[categoryKey]
        // A category with no recorded quote does nothing.
        if (quote != null) {
            uiState.onToggleBookMark(quote)
        }
    }
}
