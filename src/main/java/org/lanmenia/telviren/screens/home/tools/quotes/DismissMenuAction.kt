/*
 * Menu callback that first starts creating a new quote, then clears the shared expanded flag so
 * the dropdown closes.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.MutableState

class DismissMenuAction(
    private val viewModel: QuotesUiState,
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        viewModel.onNavToCreateQuote()
        expanded.value = false
    }
}
