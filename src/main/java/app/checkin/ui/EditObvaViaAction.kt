package app.checkin.ui

import app.analytics.AppEvent
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

class EditObvaViaAction(
    private val receiver: CheckInDetailPageViewModel
) : Function0<Unit> {
    override operator fun invoke() {
        val checkInId = receiver.checkInId.value
        if (checkInId != null) {
            receiver.analytics.log(AppEvent.EDIT_CHECK_IN_OPTIONS, null)
            receiver.navigateTo("editHealth/" + checkInId, false)
        }
    }
}
