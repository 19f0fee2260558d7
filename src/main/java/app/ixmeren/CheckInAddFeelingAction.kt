/*
 * Records the add-feeling analytics event on the held check-in view model, then asks that same
 * view model to open the bottom sheet route.
 */
package app.ixmeren

import app.lorranix.LorraNixBottomSheetRoute
import app.lorranix.ContentType
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import analytics.AnalyticsEvent

class CheckInAddFeelingAction(private val receiver: IxmeRenViewModel) : () -> Unit {
    override fun invoke() {
        // Logging happens before navigation, and no event properties are sent.
        receiver.log.logEvent(AnalyticsEvent.CHECK_IN_ADD_FEELING, null)
        // The sheet always opens with telviRenId 0 in ADD_SECOND_MOOD mode.
        receiver.navigateTo(
            LorraNixBottomSheetRoute.createRoute(checkInId = 0, searchType = ContentType.ADD_SECOND_MOOD),
            false
        )
    }
}
