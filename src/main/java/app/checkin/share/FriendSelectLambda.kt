/*
 * Forwards a tapped friend to the share ui state's click handler, passing only the friend's uid.
 */
package app.checkin.share

import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

class FriendSelectLambda(
    private val viewModel: ShareCheckInUiState
) : (Friend) -> Unit {
    override fun invoke(friend: Friend) {
        viewModel.onFriendClick(friend.uid)
    }
}
