/*
 * Handles the result of an add-friend request. On success it clears the selected friend, sends
 * FriendAdded, stops loading, logs the invite, and sends an invite when the view model holds a
 * token. On error it only stops loading, and other states do nothing.
 */
package app.friends

import analytics.AnalyticsEvent
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import app.remote2.Resource

class ConfirmAddFriendAction(
    private val viewModel: FriendHomeViewModel,
    private val request: Friend
) {
    suspend fun run(it: Resource<String?>): Any? {
        when (it) {
            is Resource.Success -> {
                viewModel._selectedFriend.value = null
                viewModel.sendEvent(FriendHomeViewModel.Event.FriendAdded)
                viewModel._isLoading.value = false
                viewModel.log.logEvent(
                    AnalyticsEvent.FRIEND_INVITE_SENT,
                    null
                )
                // Returns sendInvite's result, or null when no token is held; every other path
                // returns Unit.
                return viewModel.inviteToken?.let { token ->
                    viewModel.inviteRepository.sendInvite(
                        token,
                        request.uid,
                        it.data
                    )
                }
            }
            is Resource.Error -> {
                viewModel._isLoading.value = false
            }
            else -> {}
        }
        return Unit
    }
}
