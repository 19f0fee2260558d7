/*
 * Logs a Delete Check-In quick-action event, then has the repository delete the check-in by id.
 */
package app.checkin

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel

suspend fun deleteCheckIn(viewModel: CheckInViewModel, checkInId: Long) {
    viewModel.log.logEvent(
        AnalyticsEvent.QUICK_ACTION_TAPPED,
        mapOf(Pair("quick_action", "Delete Check-In"))
    )
    viewModel.checkInRepo.deleteCheckIn(checkInId)
}
