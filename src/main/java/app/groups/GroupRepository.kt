package app.groups

import app.data.converter.Friend
import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import sharing.ShareCheckInMode

/**
 * Friends as Firestore groups (one group per friendship, holding both memberships and the
 * check-ins shared into it, with their reactions).
 */
interface GroupRepository {
    fun observeFriendship(senderId: Friend, receiverId: Friend): Flow<Resource<String>>

    /** The user's friends, as their groups change. */
    fun fetchGroupsFlow(userId: String): Flow<Resource<List<Friend>>>

    fun sendReaction(groupId: String, friendId: String, checkInId: String, reaction: String?): Flow<Unit>

    /** The signed-in user's friends, as they change. */
    fun fetchOwnFriendsFlow(): Flow<List<Friend>>

    /** Friendships accepted by both sides. */
    suspend fun fetchAcceptedFriends(userId: String): List<Friend>

    /** Every friendship of the user, sent, pending or accepted. */
    suspend fun fetchOwnFriends(userId: String): List<Friend>

    fun observeGroup(documentId: String): Flow<Resource<Unit>>

    fun updateShareStatus(documentId: String, status: String?, accepted: Boolean): Flow<Unit>

    /** Shares the check-in into the groups [documentIds], as much of it as [shareCheckInMode] allows. */
    fun shareCheckIn(
        userId: String,
        documentIds: List<String>,
        checkInDetail: CheckInAndDetails,
        shareCheckInMode: ShareCheckInMode,
    ): Flow<Unit>

    fun reactToFeeling(groupId: String, friendId: String, checkInId: String, reaction: String?): Flow<Resource<Unit>>

    suspend fun getFriends(userId: String): List<Friend> = fetchOwnFriends(userId)

    suspend fun getGroups(userId: String): List<Friend> = fetchOwnFriends(userId)

    /** The groups of the user's accepted friendships. */
    suspend fun getGroupIds(userId: String): List<String> = fetchAcceptedFriends(userId).map { it.documentId }

    fun friends(userId: String): Flow<Resource<List<Friend>>> = fetchGroupsFlow(userId)

    fun observeFriends(userId: String): Flow<Resource<List<Friend>>> = fetchGroupsFlow(userId)

    /** Accepts or declines the friendship of group [groupId] for [userId]. */
    fun respondToRequest(groupId: String, userId: String, accept: Boolean): Flow<Unit> =
        updateShareStatus(groupId, userId, accept)
}
