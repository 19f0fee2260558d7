/*
 * Keeps two state flows: the selected quote tool and the quotes view state, which carries a
 * one-shot navigation event. onSendReply sets that event to triggered, and the consume callback
 * held inside the same view state sets it back to consumed.
 */
package app.home.actions

import app.util.events.ConsumedScreenEvent
import app.screens.toolbox.HomeTool.QuoteTool
import app.util.events.TriggeredScreenEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implementation of HomeActions for quotes-related functionality.
 */
class QuotesStateHolder : HomeActions {

    // Currently shown quote tool
    private val quoteToolState = MutableStateFlow<QuoteTool?>(null)

    // Emits state for the quotes screen
    private val quotesViewState = MutableStateFlow(QuotesViewState(
        onConsumedQuotesNavEvent = ConsumeNavEventAction(this)
    ))
    /**
     * Read-only view returned by getBookmarks, so callers cannot set the state directly.
     */
    private val viewStateFlow = quotesViewState.asStateFlow()

    override fun getTools(): StateFlow<QuoteTool?> = quoteToolState.asStateFlow()

    override fun getBookmarks(): StateFlow<QuotesViewState> = viewStateFlow

    override fun onSendReply(categoryId: String, toolId: String?) {
        // Only the nav event changes; the stored consume callback and the other fields are copied
        // across unchanged.
        val newState = quotesViewState.value.copy(
            quotesNavEvent = TriggeredScreenEvent(QuoteNavData(categoryId, toolId))
        )
        quotesViewState.update { newState }
    }

    override fun onSelectFeeling(quoteTool: QuoteTool) {
        quoteToolState.value = quoteTool
    }

    /**
     * Clearing to null means no tool is selected, which is also the initial state.
     */
    override fun onNavBack() {
        quoteToolState.value = null
    }

    /**
     * After the navigation event has been consumed, we should clear it from the viewstate.
     */
    class ConsumeNavEventAction(private val receiver: QuotesStateHolder) : () -> Unit {
        override fun invoke() {
            val newState = receiver.quotesViewState.value.copy(quotesNavEvent = ConsumedScreenEvent)
            receiver.quotesViewState.update { newState }
        }
    }
}
