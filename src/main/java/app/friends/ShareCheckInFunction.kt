/*
 * A callback that shares the latest check-in with one friend, showing the feeling only, and passes
 * each result of the share flow to ShareCheckInAction. The flow runs in the view model's scope, so
 * it ends when that scope is cancelled.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class ShareCheckInFunction(
    private val receiver: FriendHomeViewModel
) : (Friend) -> Unit {
    override fun invoke(friend: Friend) {
        val checkInAndDetails = receiver.latestCheckIn.value
        val currentUserId = receiver.currentUser.value?.uuid.orEmpty()
        // Nothing is shared when there is no user id, whether null or empty, or no latest
        // check-in.
        if (currentUserId.isNotEmpty() && checkInAndDetails != null) {
            val friendIds = listOf(friend.documentId)
            receiver.groupRepository.shareCheckIn(
                from = currentUserId,
                to = friendIds,
                checkIn = checkInAndDetails,
                shareVisibility = ShareCheckInMode.ONLY_FEELING
            )
                .onEach(
                    ShareCheckInAction(receiver, friend, checkInAndDetails)::run
                )
                .launchIn(receiver.viewModelScope)
        }

    }

}
