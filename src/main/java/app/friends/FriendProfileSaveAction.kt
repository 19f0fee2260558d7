/*
 * Sends the current user's profile and a copy of the selected friend to updateFriend, running
 * HandleFriendUpdate for each emission in the view model's scope.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import app.data.converter.Friend
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendProfileSaveAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        // Loading is switched on first; it is switched off here only on the early exit when the
        // friend or the user is missing.
        receiver.isLoading.value = true
        val friend = receiver.friendState.value?.dataOrNull()
        val currentUser = receiver.userRepository.currentUser.value
        if (friend == null || currentUser == null) {
            receiver.isLoading.value = false
            return
        }
        // Missing profile fields become empty strings, so a user with no photo gives an empty
        // imagePath.
        val fromProfile = Friend(
            uid = currentUser.uuid ?: "",
            name = currentUser.displayName ?: "",
            imagePath = currentUser.photoUrl ?: "",
        )
        val original = Friend(
            uid = friend.uid,
            name = friend.name,
            imagePath = friend.imagePath,
        )

        receiver.groupRepository
            .updateFriend(fromProfile, original)
            .onEach { HandleFriendUpdate(receiver, friend) }
            .launchIn(receiver.viewModelScope)
    }
}
