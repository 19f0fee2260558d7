package friendssmall

import app.ui.friends.MoodIconSize
import friendsmedium.FriendsMediumWidget

/** The small friends widget: the friends' circle in its small layout, for the two latest friends. */
class FriendsSmallWidget : FriendsMediumWidget(maxFriends = 2, size = MoodIconSize.SMALL)
