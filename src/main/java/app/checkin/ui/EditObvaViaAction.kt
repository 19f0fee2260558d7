/*
 * Handles the edit option on a check-in detail page: only when a check-in id is set, it logs the
 * edit event and opens that check-in's health editor route.
 */
package app.checkin.ui

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

class EditObvaViaAction(
    private val receiver: CheckInDetailPageViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        val checkInId = receiver.checkInId.value
        if (checkInId != null) {
            receiver.analytics.log(AnalyticsEvent.EDIT_CHECK_IN_OPTIONS, null)
            receiver.navigateTo("editHealth/" + checkInId, false)
        }
    }
}
