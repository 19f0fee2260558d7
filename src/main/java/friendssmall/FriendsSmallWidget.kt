package friendssmall

import friendsmedium.FriendsMediumWidget

/** The small friends widget: the same content as the medium one, for the two latest friends. */
class FriendsSmallWidget : FriendsMediumWidget(maxFriends = 2)
