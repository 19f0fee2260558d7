package app.home.actions

import app.util.events.ConsumedScreenEvent
import app.util.events.ScreenEvent

/**
 * View state for the quotes screen
 */
data class QuotesViewState(
    val quotesNavEvent: ScreenEvent<QuoteNavData> = ConsumedScreenEvent,
    val onConsumedQuotesNavEvent: () -> Unit = NoOpUnitAction,
)
