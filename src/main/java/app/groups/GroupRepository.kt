package app.groups

import app.data.converter.Friend
import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.remote.model.GroupRemote
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode

/**
 * Friends as Firestore groups (one group per friendship, holding both memberships and the
 * check-ins shared into it, with their reactions).
 */
interface GroupRepository {
    /** Creates the friendship group of [senderId] (accepted) and [receiverId] (asked); its id. */
    fun observeFriendship(senderId: Friend, receiverId: Friend): Flow<Resource<String>>

    /** Every friendship of the user (sent, pending, accepted), as the groups change. */
    fun fetchGroupsFlow(userId: String): Flow<Resource<List<Friend>>>

    fun sendReaction(groupId: String, friendId: String, checkInId: String, reaction: String?): Flow<Resource<Unit>>

    /** The signed-in user's accepted friends, as they change. */
    fun fetchOwnFriendsFlow(): Flow<List<Friend>>

    /** Friendships accepted by both sides. */
    suspend fun fetchAcceptedFriends(userId: String): List<Friend>

    /** Every friendship of the user, sent, pending or accepted. */
    suspend fun fetchOwnFriends(userId: String): List<Friend>

    fun observeGroup(documentId: String): Flow<Resource<List<GroupRemote>>>

    /** Accepts (or declines, removing the group) the friendship of group [documentId] for [status] (the user id). */
    fun updateShareStatus(documentId: String, status: String?, accepted: Boolean): Flow<Resource<Any>>

    /**
     * Shares the check-in into the groups [to] (group ids, or the friends' uids), as much of it as
     * [shareVisibility] allows.
     */
    fun shareCheckIn(
        from: String,
        to: List<String>,
        checkIn: CheckInAndDetails,
        shareVisibility: ShareCheckInMode,
    ): Flow<Resource<Any>>

    /** Sets (or, with a null [emojiKey], removes) the user's reaction to the friend's shared check-in. */
    fun reactToFeeling(friendUid: String, ownerUid: String, friendCheckInId: String, emojiKey: String?): Flow<Resource<Unit>>

    /** Replies with a text to the friend's shared check-in. */
    fun replyToFeeling(friendUid: String, ownerUid: String, friendCheckInId: String, replyText: String): Flow<Resource<Unit>>

    /** Ends the friendship: the group is deleted. */
    fun removeFriend(documentId: String): Flow<Resource<Unit>>

    /** Blocks the friend: the user no longer takes part in the group. */
    fun blockFriend(documentId: String, friendId: String): Flow<Result<Unit>>

    /** Withdraws a friend request the user sent. */
    fun cancelRequest(documentId: String): Flow<Resource<Unit>> = removeFriend(documentId)

    suspend fun getFriends(userId: String): List<Friend> = fetchAcceptedFriends(userId)

    /** The groups of the user's accepted friendships. */
    suspend fun getGroupIds(userId: String): List<String> = fetchAcceptedFriends(userId).map { it.documentId }

    /** All friendships of the user (accepted ones and requests), as they change. */
    fun friends(userId: String): Flow<List<Friend>>

    fun observeFriends(userId: String): Flow<Resource<List<Friend>>> = fetchGroupsFlow(userId)

    /** Accepts or declines the friendship of group [groupId] for [userId]. */
    fun respondToRequest(groupId: String, userId: String, accept: Boolean): Flow<Resource<Any>> =
        updateShareStatus(groupId, userId, accept)
}
