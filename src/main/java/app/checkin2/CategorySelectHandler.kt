/*
 * Callback for a tapped mood category: logs the tap without parameters, records the category on
 * the shared view model, then moves the view state to mood selection.
 */
package app.checkin2

import analytics.AnalyticsEvent
import app.ui.graphics2.MoodSelectStep
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory

class CategorySelectHandler(
    private val viewModel: CreateCheckInViewModel,
) : (MoodCategory) -> Unit {
    override fun invoke(category: MoodCategory) {
        viewModel.log.logEvent(AnalyticsEvent.CHECK_IN_QUADRANT_TAPPED, null)
        viewModel.selectedCategory.value = category
        viewModel.viewState.value = MoodSelectStep.MOOD_SELECT
    }
}
