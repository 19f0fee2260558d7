package app.home.actions

import app.mood2.MoodUtils
import app.util.events.ScreenEvent

/**
 * View state for the quotes screen
 */
data class QuotesViewState(
    val quotesNavEvent: ScreenEvent<QuoteNavData> = MoodUtils(4),
    val onConsumedQuotesNavEvent: () -> Unit = NoOpUnitAction,
)
