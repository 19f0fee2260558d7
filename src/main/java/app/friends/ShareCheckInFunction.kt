package app.friends

import androidx.lifecycle.viewModelScope
import app.checkin.share.ShareVisibility
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class ShareCheckInFunction(
    private val receiver: FriendHomeViewModel
) : (Friend) -> Unit {
    override fun invoke(friend: Friend) {
        val checkInAndDetails = receiver.recentCheckIns.selectedCheckIn.value
        // A missing user becomes an empty id, which the check below treats as logged out.
        val currentUserId = receiver.currentUser.loggedUser.value?.uuid.orEmpty()
        // Without both a user and a selected check-in, the share is silently skipped.
        if (currentUserId.isNotEmpty() && checkInAndDetails != null) {
            val friendIds = listOf(friend.documentId)
            // Collected in viewModelScope, so the share stops if the view model is cleared. Each
            // emitted result goes to ShareCheckInAction.
            receiver.groupRepository.shareCheckInIndividually(
                userId = currentUserId,
                friendIds = friendIds,
                checkIn = checkInAndDetails,
                shareType = ShareVisibility.ONLY_FEELING
            )
                .onEach(
                    ShareCheckInAction(receiver, friend, checkInAndDetails, null)
                )
                .launchIn(receiver.viewModelScope)
        }

    }

}
