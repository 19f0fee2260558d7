/*
 * Menu callback that opens editing for the given quote, then clears the shared expanded flag to
 * close the dropdown.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.MutableState
import app.screens.toolbox.HomeTool

class QuoteEditAction(
    private val viewModel: QuotesUiState,
    private val expanded: MutableState<Boolean>
) : (HomeTool.QuoteTool) -> Unit {
    override fun invoke(quote: HomeTool.QuoteTool) {
        viewModel.onNavToEditQuote(quote)
        expanded.value = false
    }
}
