/*
 * Callback that opens the check-in share modal for the most recent check-in, storing that check-in
 * in the holder first. It always logs the friend share screen analytics event.
 */
package app.friends

import analytics.AnalyticsEvent
import app.checkin.share.CheckInShareRoute
import app.checkin.share.ShareTab
import app.data.converter.CheckInWrapper
import org.lanmenia.telviren.data.local.entity.getCheckInTags
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendHomeShareCheckInAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.let {
            // This may be null; in that case nothing is stored and no navigation happens, but the
            // event below is still logged.
            val checkInAndDetails = it.checkInState.recentCheckIns.value

            if (checkInAndDetails != null) {
                // The wrapper holds the check-in and only the ids of its tags.
                val wrapper = CheckInWrapper(
                    checkInAndDetails.checkIn,
                    checkInAndDetails.getCheckInTags()
                        .map { tagItem -> tagItem.id }
                )

                it.checkInHolder.setCheckInForEdit(wrapper)
                val route = CheckInShareRoute.buildRoute(ShareTab.MODAL)

                it.navigateTo(route, false)
            }
            // Runs whether or not a check-in was found.
            it.log.log(AnalyticsEvent.FRIEND_SHARE_SCREEN_VIEWED, null)
        }
    }
}
