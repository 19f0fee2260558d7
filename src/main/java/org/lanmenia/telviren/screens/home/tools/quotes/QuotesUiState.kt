/*
 * Bundles the quotes screen's inputs. It holds read-only flows for navigation data, the offline
 * flag, the view state, categories, quotes grouped by category and bookmarks keyed by string. It
 * also holds one mutable category-with-index flow and the callbacks for bookmarking, navigation,
 * sharing and consuming navigation data.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryWithIndex
import app.screens.toolbox.HomeTool
import app.home.actions.QuotesViewState

/**
 * The bookmark click handler calls onToggleBookMark and the share handler calls onShareQuoteClick.
 */
data class QuotesUiState(
    val navQuoteId: String,
    val navQuote: StateFlow<HomeTool.QuoteTool?>,
    val totalQuotes: Int,
    val shouldDisplayOfflineScreen: StateFlow<Boolean?>,
    val quotesStateStream: StateFlow<QuotesViewState>,
    val eventsFlow: Flow<*>,
    val categories: StateFlow<List<QuoteCategory>>,
    val quotes: StateFlow<Map<QuoteCategory, List<HomeTool.QuoteTool>>>,
    val bookMarks: StateFlow<Map<String, HomeTool.QuoteTool>>,
    val categoryWithIndex: MutableStateFlow<QuoteCategoryWithIndex?>,
    val onToggleBookMark: (HomeTool) -> Unit,
    val onNavToCategories: (QuoteCategory) -> Unit,
    val onNavToCreateQuote: () -> Unit,
    val onNavToEditQuote: (HomeTool.QuoteTool) -> Unit,
    val onNavToDeleteQuote: (HomeTool.QuoteTool) -> Unit,
    val onNavBack: () -> Unit,
    val onConsumeNavData: () -> Unit,
    val mutateCategoryWithIndex: (QuoteCategory, Int) -> Unit,
    val onShareQuoteClick: (HomeTool) -> Unit
)
