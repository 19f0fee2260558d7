/*
 * Refreshes the check-in view model after the check-in list loads. It logs a home-page view with
 * the list size, stores the check-in count and weekly data in state flows, then starts
 * tool-suggestion preloading for the first entry.
 */
package app.checkin

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.getWeeklyData
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

suspend fun allCheckIns(viewModel: CheckInViewModel, checkIns: List<CheckInAndDetails>) {
    viewModel.log.logEvent(
        AnalyticsEvent.HOME_PAGE_VIEWED,
        mapOf(
            Pair("checkin_count", checkIns.size)
        )
    )
    // Retries until compareAndSet succeeds, so a concurrent write between the read and the set
    // causes another read of the repository count.
    while (true) {
        val currentValue = viewModel.countState.value
        val newValue = viewModel.checkInRepo.observeCheckInCount().first()
        if (viewModel.countState.compareAndSet(currentValue, newValue)) break
    }
    while (true) {
        val currentValue = viewModel.weeklyData.value
        if (viewModel.weeklyData.compareAndSet(currentValue, checkIns.getWeeklyData())) break
    }
    // Preloading starts only when firstOrNull returns non-null. It runs on the background context without
    // blocking this function.
    checkIns.firstOrNull()?.let { entry ->
        viewModel.viewModelScope.launch(viewModel.bgContext) {
            PreloadToolSuggestionsSuspendLambda(viewModel, entry)
        }
    }
}
