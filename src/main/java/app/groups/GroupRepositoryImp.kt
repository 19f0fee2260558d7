package app.groups

import kotlinx.coroutines.CoroutineDispatcher
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import java.util.Comparator
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.getCheckInTags
import org.lanmenia.telviren.data.remote.model.GroupCheckInReaction
import org.lanmenia.telviren.data.remote.model.GroupCheckInRemote
import org.lanmenia.telviren.data.remote.model.GroupRemote
import org.lanmenia.telviren.data.remote.model.ReactionRemote
import kotlinx.coroutines.Dispatchers
import remote.GroupRemoteDataSource
import app.remote2.Resource
import session.UserSessionSource
import sharing.ShareCheckInMode
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.google.firebase.Timestamp

class GroupRepositoryImp(
    val userSessionSource: UserSessionSource,
    val remoteSource: GroupRemoteDataSource,
    val ioDispatcher: CoroutineDispatcher,
) : GroupRepository {
    override fun observeFriendship(senderId: Friend, receiverId: Friend): Flow<Resource<String>> =
        remoteSource.observeFriendship(senderId, receiverId)


    override fun fetchGroupsFlow(userId: String): FindFriendsFlow =
        FindFriendsFlow(
            remoteSource.observeGroups(userId),
            this,
            userId,
        )

    override fun sendReaction(
        groupId: String,
        friendId: String,
        checkInId: String,
        reaction: String?
    ): Flow<Unit> {
        return flow(
            ReplyToFeelingAction(
                this,
                null,
                groupId,
                friendId,
                reaction,
                checkInId
            )
        )
    }

    override fun fetchOwnFriendsFlow(): Flow<List<Friend>> = userSessionSource.observeLoggedUser()
        .flatMapConcat { user ->
            val userId = user.uuid.orEmpty()
            // A user without a uuid is looked up with an empty id.
            FriendsFlow(this@GroupRepositoryImp.fetchGroupsFlow(userId))
        }
        .flowOn(Dispatchers.IO)

    /**
     * Only friendships accepted by both sides are kept. fetchOwnFriends returns SENT and PENDING
     * ones too.
     */
    override suspend fun fetchAcceptedFriends(userId: String): List<Friend> {
        return upstream(userId).filter { it.status == FriendshipStatus.ACCEPTED }
    }

    override suspend fun fetchOwnFriends(userId: String): List<Friend> {
        return upstream(userId)
    }

    private suspend fun upstream(userId: String): List<Friend> {
        return remoteSource
            .fetchGroups(userId)
            .map { group ->
                val friendId = group.memberIds.firstOrNull { it != userId }.orEmpty()
                // Missing membership entries count as not accepted. ACCEPTED needs both sides.
                // SENT means only this user accepted. PENDING covers the rest, including when only
                // the friend accepted.
                val friendShipAccepted = group.membership[friendId]?.accepted ?: false
                val senderAccepted = group.membership[userId]?.accepted ?: false
                Friend(
                    documentId = group.documentId,
                    uid = friendId,
                    name = group.membership[friendId]?.name.orEmpty(),
                    imagePath = group.membership[friendId]?.imagePath.orEmpty(),
                    status = if (friendShipAccepted && senderAccepted) FriendshipStatus.ACCEPTED else if (senderAccepted) FriendshipStatus.SENT else FriendshipStatus.PENDING,
                )
            }
    }

    override fun observeGroup(documentId: String): Flow<Resource<Unit>> =
        remoteSource.observeGroup(documentId)


    class FriendsFlow(private val upstream: FindFriendsFlow) : Flow<List<Friend>> {
        override suspend fun collect(collector: FlowCollector<List<Friend>>) {
            upstream.collect(FriendsFlowCollector(collector))
        }

        class FriendsFlowCollector(private val downstream: FlowCollector<List<Friend>>) :
            FlowCollector<Resource<List<Friend>>> {
            /**
             * Loading and Error become an empty list, so collectors never see the previous list
             * during a reload or failure.
             */
            override suspend fun emit(value: Resource<List<Friend>>) =
                downstream.emit(
                    when (value) {
                        is Resource.Success -> value.data
                            .filter { it.status == FriendshipStatus.ACCEPTED }
                            .sortedWith(AcceptedFirstComparator())
                            .sortedWith(FriendSortComparator())

                        else -> emptyList()
                    },
                )

            class FriendSortComparator : Comparator<Friend> {
                // The arguments are swapped, so the newest lastCheckInAt comes first. For example,
                // friends checked in at 10:00 and 09:00 keep that order.
                override fun compare(o0: Friend, o1: Friend): Int =
                    compareValues(o1.lastCheckInAt, o0.lastCheckInAt)
            }

            class AcceptedFirstComparator : Comparator<Friend> {
                override fun compare(o1: Friend, o2: Friend): Int =
                    compareValues(o1.lastCheckInId.isEmpty(), o2.lastCheckInId.isEmpty())
            }
        }
    }

    override fun updateShareStatus(
        documentId: String, status: String?, accepted: Boolean,
    ): Flow<Unit> =
        flow(
            UpdateFriendRequestStatus(
                accepted,
                this,
                documentId,
                status,
                null,
            )
        )

    override fun shareCheckIn(
        userId: String,
        documentIds: List<String>,
        checkInDetail: CheckInAndDetails,
        shareCheckInMode: ShareCheckInMode,
    ): Flow<Unit> {
        return flow(
            ShareCheckInToFriends(
                this,
                userId,
                checkInDetail,
                shareCheckInMode,
                documentIds,
                null
            )
        )

    }

    override fun reactToFeeling(
        groupId: String,
        friendId: String,
        checkInId: String,
        reaction: String?,
    ): Flow<Resource<Unit>> =
        userSessionSource.observeUserId().flatMapConcat { userId ->
            if (userId == null) flowOf(Resource.Error<Unit>("User not authenticated"))
            else remoteSource.fetchGroup(groupId)
                .flatMapLatest { groupResult ->
                    when (groupResult) {
                        is Resource.Success -> {
                            val group = groupResult.data
                            // The fetched group is copied, not mutated. If it has no checkIns map,
                            // or the friend has no check-in, nothing changes, yet the group is
                            // still saved.
                            val currentCheckIns = group.checkIns?.toMutableMap()
                            val currentCheckIn = currentCheckIns?.get(friendId)
                            val reactions = currentCheckIn?.reactions?.toMutableMap()

                            when {
                                // A null reaction removes this user's reaction. A non-null one
                                // replaces any earlier reaction by the same user.
                                reaction != null -> {
                                    reactions?.set(
                                        userId, GroupCheckInReaction(
                                            checkInId = checkInId,
                                            reaction = ReactionRemote(reaction = reaction)
                                        )
                                    )
                                }

                                else -> reactions?.remove(userId)
                            }

                            val updatedCheckIn = currentCheckIn?.copy(reactions = reactions.orEmpty())
                            updatedCheckIn?.let { currentCheckIns?.put(friendId, it) }
                            val updatedGroup = group.copy(checkIns = currentCheckIns)

                            remoteSource.saveGroup(updatedGroup)
                        }

                        // Loading and Error are passed on, retyped to Unit.
                        Resource.Loading -> flowOf(Resource.Loading)
                        is Resource.Error -> flowOf(Resource.Error<Unit>(groupResult.message))
                    }
                }
        }

    companion object {
        /**
         * Returns a copy of [group] holding the user's new check-in, with the user's check-in count raised by one.
         * Tags and comment are only shared when [shareWith] is [ShareCheckInMode.EVERYTHING].
         */
        @JvmStatic
        fun applyCheckIn(
            repository: GroupRepositoryImp,
            userId: String,
            group: GroupRemote,
            checkInDetails: CheckInAndDetails,
            time: String,
            shareWith: ShareCheckInMode
        ): GroupRemote {
            // One timestamp is shared by the check-in, the member entry and the group, so all
            // three updatedAt values match.
            val now = Timestamp(Date())

            val updatedCheckIns = group.checkIns?.toMutableMap()

            val updatedHashMap = group.membership.toMutableMap()
            val friendMember = updatedHashMap.get(userId)

            val checkInRemote = GroupCheckInRemote(
                checkInId = checkInDetails.checkIn.uuid,
                time = time,
                moodIds = checkInDetails.listMoods.map { it.id },
                moodNames = checkInDetails.listMoods.map { it.name },
                tags = if (shareWith == ShareCheckInMode.EVERYTHING) {
                    getCheckInTags(checkInDetails).map { it.name }
                } else emptyList(),
                comment = if (shareWith == ShareCheckInMode.EVERYTHING) {
                    checkInDetails.checkIn.comment
                } else "",
                reactions = emptyMap(),
                updatedAt = now,
            )

            // Each user holds one check-in slot, so a new check-in replaces the previous one. If
            // the group has no checkIns map, the result keeps it null.
            updatedCheckIns?.put(userId, checkInRemote)

            // Without a membership entry for the user, the membership map and check-in count stay
            // unchanged.
            if (friendMember != null) {
                updatedHashMap.put(
                    userId,
                    friendMember.copy(
                        checkInCount = friendMember.checkInCount + 1,
                        updatedAt = now,
                    ),
                )
            }

            return group.copy(
                membership = updatedHashMap,
                checkIns = updatedCheckIns,
                updatedAt = now
            )
        }
    }
}
