package org.lanmenia.telviren.screens.home.tools.quotes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.quotes.nav.QuoteCategory
import app.screens.toolbox.HomeTool
import app.home.actions.QuotesViewState

/**
 * Because this is a data class, two instances are equal only when every flow and callback field is
 * equal, so recreating a callback makes the states unequal.
 */
data class QuotesUiState(
    val navQuoteId: String,
    val navQuote: StateFlow<String?>,
    val totalQuotes: Int,
    val shouldDisplayOfflineScreen: StateFlow<Boolean>,
    val quotesStateStream: StateFlow<QuotesViewState>,
    val eventsFlow: Flow<*>,
    val categories: StateFlow<List<QuoteCategory>>,
    val quotes: StateFlow<List<HomeTool.QuoteTool>?>,
    val bookMarks: StateFlow<List<String>>,
    val categoryWithIndex: MutableStateFlow<Pair<QuoteCategory, Int?>>,
    val onToggleBookMark: (HomeTool.QuoteTool) -> Unit,
    val onNavToCategories: () -> Unit,
    val onNavToCreateQuote: () -> Unit,
    val onNavToEditQuote: (HomeTool.QuoteTool) -> Unit,
    val onNavToDeleteQuote: (HomeTool.QuoteTool) -> Unit,
    val onNavBack: () -> Unit,
    val onConsumeNavData: () -> Unit,
    val mutateCategoryWithIndex: (Pair<QuoteCategory, Int?>) -> Unit,
    val onShareQuoteClick: (HomeTool) -> Unit
)
