/*
 * Holds one friend in a state flow that starts from Friend.empty(). accept replaces the friend and
 * getState exposes the flow as a StateFlow.
 */
package app.checkin4

import app.data.converter.Friend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FriendStore : CheckInShareHost {
    private val friends = MutableStateFlow(Friend.empty())
    override fun getState(): StateFlow<Friend> = friends
    override fun accept(friend: Friend) { friends.update { friend } }
}
