/*
 * Reacts to the result of accepting a friend request, and only a success does anything: it offers
 * to share the latest check-in with the new friend in a shared modal, then logs the acceptance.
 */
package app.friends

import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import app.bottomsheet.FriendModal.ShareFeelingWithFriendModal
import app.remote2.Resource
import analytics.AnalyticsEvent

class AcceptFriendshipRequestJob(
    private val event: Resource<*>,
    private val viewModel: FriendHomeViewModel,
    private val friend: Friend,
) {
    suspend fun run() {
        if (event is Resource.Success) {
            val checkInAndDetails = viewModel.latestCheckIn.value
            // With no latest check-in the modal is skipped, but the acceptance is still logged.
            checkInAndDetails?.let { occurrence ->
                viewModel.sharedModalRepository.showSharedModal(
                    ShareFeelingWithFriendModal(
                        friend = friend,
                        checkIn = occurrence,
                        onShareCheckIn = ShareCheckInFunction(viewModel)
                    )
                )
            }

            viewModel.log.logEvent(AnalyticsEvent.FRIEND_INVITE_ACCEPTED, null)
        }
    }

}
