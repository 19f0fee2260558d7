package friend.closeup

import app.data.converter.Friend
import app.navigation.buildQueryString
import java.net.URLEncoder
import java.time.ZoneId

/** The close-up of [friend]: name and picture path URL-encoded, times in epoch milliseconds. */
fun FriendCloseUpRoute.buildRoute(friend: Friend): String = "friend/closeUp?" + buildQueryString(
    "documentId" to friend.documentId,
    "friendId" to friend.uid,
    "friendName" to URLEncoder.encode(friend.name, "utf-8"),
    "picturePath" to URLEncoder.encode(friend.imagePath, "utf-8"),
    "moodId" to friend.friendLastCheckInMoods.getOrNull(0)?.id,
    "secondMoodId" to friend.friendLastCheckInMoods.getOrNull(1)?.id,
    "connectedSince" to (friend.createdAt?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L),
    "lastSharedTime" to (friend.sharedAt?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L),
)
