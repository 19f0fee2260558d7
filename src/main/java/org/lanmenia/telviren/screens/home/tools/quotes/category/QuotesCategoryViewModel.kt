/*
 * Builds screen state for one category, picked by the id in saved state, from two repository
 * streams. Both streams become shared state flows in viewModelScope and are merged to find that
 * category. Each UI callback reports a category id through HomeActions and then pops the back
 * stack.
 */
package org.lanmenia.telviren.screens.home.tools.quotes.category

import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds
import category.QuotesCategoryUiState
import app.home.actions.HomeActions
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.quotes.QuotesRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class QuotesCategoryViewModel(
    private val sharedQuotesRepository: HomeActions,
    quotesRepository: QuotesRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    val uiState: QuotesCategoryUiState
    /**
     * A missing categoryId argument reads as an empty string rather than null.
     */
    private val categoryId = savedStateHandle.get<String>("categoryId") ?: ""

    init {
        val quotes = quotesRepository.observeQuotesFlow().stateInWhileSubscribed(
            scope = viewModelScope, initialValue = emptyList(),
        )
        // Highest mood sort value first, then by name
        val categories = quotesRepository.observeLocalCategories().map { local ->
            local.sortedWith(compareByDescending<QuoteCategory> {
                // Entries without a mood category give a null key, and under this descending order
                // those sort after every non-null value.
                it.moodCategory?.sortValue
            }.thenBy { it.displayName })
        }.stateInWhileSubscribed(scope = viewModelScope, initialValue = emptyList())

        // Look up the category with this id among both lists
        val category = combine(quotes, categories) { first, second ->
            first + second
        }.mapNotNull {
            // mapNotNull drops emissions with no match, so the selected category keeps its last
            // value, starting from the fallback.
            it.find { g -> g.categoryId == categoryId }
        }.stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = QuoteCategoryIds.fallbackCategory
        )
        uiState = QuotesCategoryUiState(
            localCategories = quotes,
            remoteCategories = categories,
            selectedCategory = category,
            selectCategory = ::navToQuotesPage,
            stepFinished = {
                sharedQuotesRepository.onSendReply(categoryId, null)
                popBackStack(null, false)
            },
        )
    }

    /**
     * Reports the picked id rather than this screen's categoryId, then pops back as stepFinished
     * does.
     */
    private fun navToQuotesPage(id: String) {
        sharedQuotesRepository.onSendReply(id, null)
        popBackStack(route = null, inclusive = false)
    }
}
