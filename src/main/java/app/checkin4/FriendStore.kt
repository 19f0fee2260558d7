package app.checkin4

import app.data.converter.Friend
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class FriendStore : CheckInShareHost {
    private val friends = MutableStateFlow(Friend.empty())
    override val state: MutableStateFlow<Friend> get() = friends
    /**
     * Replaces the whole value; the previous friend is discarded, not merged.
     */
    override fun accept(friend: Friend) { friends.update { friend } }
}
