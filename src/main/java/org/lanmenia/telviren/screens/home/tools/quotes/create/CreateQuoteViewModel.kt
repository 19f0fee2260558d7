/*
 * Backs a quote form: two string flows hold the text and author, and CreateQuoteUiState gets them
 * with callbacks to save, edit either field or pop back. At construction the quote with quoteId is
 * loaded and copied into the flows, and saving snapshots them into a YourQuotesEntity for
 * SaveQuoteCoroutine. Navigation calls are forwarded to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.home.tools.quotes.create

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity
import app.quotes2.CreateQuoteUiState
import app.quotes2.SaveQuoteCoroutine
import app.quotes.QuotesRepository
import app.util.BaseViewModel

class CreateQuoteViewModel(
    internal val quotesRepository: QuotesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    /**
     * A missing argument gives 0, and the same id is used both for loading and as idQuote when
     * saving.
     */
    val quoteId = savedStateHandle.get<Int>("quoteId") ?: 0

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() {
        return navigator.navigationEvents
    }

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    private val quoteText = MutableStateFlow("")
    private val author = MutableStateFlow("")

    val formState: CreateQuoteUiState = CreateQuoteUiState(
        quoteText,
        author,
        {
            // The values are read when save runs, so later edits don't change a save already
            // launched.
            val quoteEntity = YourQuotesEntity(
                idQuote = quoteId,
                text = quoteText.value,
                author = author.value
            )
            viewModelScope.launch {
                SaveQuoteCoroutine(this@CreateQuoteViewModel, quoteEntity)
            }
        },
        { quoteText.value = it },
        { author.value = it },
        { popBackStack() }
    )

    init {
        // Each non-null emission overwrites both fields, including any text already typed.
        quotesRepository.getCategory2(quoteId)
            .filterNotNull()
            .onEach { item ->
                quoteText.value = item.text
                author.value = item.author
            }
            .launchIn(viewModelScope)
    }


}
