/*
 * Turns remote group documents into Friend values and writes check-ins and reactions back into
 * those documents. In each group, the friend is the first member id that is not the user's own.
 * One-shot lists come from upstream, which reads loadMembers. Live lists start at
 * remoteSource.observeGroup, then pass through FindFriendsFlow and then FriendsFlow, which keeps
 * accepted friends and sorts them. Writes such as reactToFeeling and applyCheckIn change copies of
 * a group's maps and produce a new group value, and most other methods forward to the remote
 * source with their arguments reordered or defaulted.
 */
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
import app.remote2.GroupService as GroupRemoteDataSource
import app.remote2.Resource
import auth.user.AuthUserService as UserSessionSource
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import app.data.dao.MoodDao
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.google.firebase.Timestamp

class GroupRepositoryImp(
    val userSessionSource: UserSessionSource,
    val remoteSource: GroupRemoteDataSource,
    val ioDispatcher: CoroutineDispatcher,
    val dao: MoodDao,
) : GroupRepository {
    override fun observeFriendship(senderId: Friend, receiverId: Friend): Flow<Resource<String>> =
        remoteSource.joinGroups(senderId, receiverId)


    /**
     * The raw group stream for userId is wrapped in FindFriendsFlow, which also receives this
     * repository; FriendsFlow and friends() read the Resource lists of Friend that it emits.
     */
    override fun fetchGroupsFlow(userId: String): FindFriendsFlow =
        FindFriendsFlow(
            remoteSource.observeGroup(userId),
            this,
            userId,
        )

    override fun sendReaction(
        groupId: String,
        friendId: String,
        checkInId: String,
        reaction: String?
    ): Flow<Resource<Unit>> {
        // Nothing runs until the flow is collected; ReplyToFeelingAction gets reaction before
        // checkInId and is then invoked with this flow's collector, so whatever it emits becomes
        // this flow's output.
        return flow {
            ReplyToFeelingAction(
                this@GroupRepositoryImp,
                groupId,
                friendId,
                reaction,
                checkInId
            )(this)
        }
    }

    /**
     * flatMapLatest cancels the previous user's group stream as soon as the session emits a new
     * user, so one account's friends stop arriving after a switch; flowOn moves the upstream
     * collection onto Dispatchers.IO.
     */
    override fun fetchOwnFriendsFlow(): Flow<List<Friend>> = userSessionSource.observeCurrentUser()
        .flatMapLatest { user ->
            val userId = user.uuid.orEmpty()
            // A user without a uuid is observed with the empty string as id.
            FriendsFlow(this@GroupRepositoryImp.fetchGroupsFlow(userId))
        }
        .flowOn(Dispatchers.IO)

    override suspend fun fetchAcceptedFriends(userId: String): List<Friend> {
        // Uses the same mapping as fetchOwnFriends but keeps only pairs in which both sides have
        // accepted.
        return upstream(userId).filter { it.status == FriendshipStatus.ACCEPTED }
    }

    override suspend fun fetchOwnFriends(userId: String): List<Friend> {
        return upstream(userId)
    }

    private suspend fun upstream(userId: String): List<Friend> {
        return remoteSource
            .loadMembers(userId)
            .map { group ->
                val friendId = group.memberIds.firstOrNull { it != userId }.orEmpty()
                val friendShipAccepted = group.membership[friendId]?.accepted ?: false
                // The status needs both flags: user true and friend true gives ACCEPTED, user true
                // and friend false gives SENT, and user false gives PENDING whatever the friend
                // has. A missing membership entry counts as false.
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

    override fun observeGroup(documentId: String): Flow<Resource<List<GroupRemote>>> =
        remoteSource.observeGroup(documentId)


    /**
     * Unwraps the Resource stream, so collectors get an empty list while loading or after an error
     * rather than a wrapper.
     */
    class FriendsFlow(private val upstream: FindFriendsFlow) : Flow<List<Friend>> {
        override suspend fun collect(collector: FlowCollector<List<Friend>>) {
            upstream.collect(FriendsFlowCollector(collector))
        }

        class FriendsFlowCollector(private val downstream: FlowCollector<List<Friend>>) :
            FlowCollector<Resource<List<Friend>>> {
            /**
             * sortedWith is stable, so the second sort sets the order by sharedAt and the first
             * only settles ties, putting friends with a check-in id first; for example A (sharedAt
             * 5, no check-in), B (5, check-in) and C (9) come out as C, B, A.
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

            /**
             * The arguments to compareValues are swapped, which puts the newest sharedAt first;
             * compareValues ranks null below any value, so with the swap, friends with a null
             * sharedAt sort last.
             */
            class FriendSortComparator : Comparator<Friend> {
                override fun compare(o0: Friend, o1: Friend): Int =
                    compareValues(o1.sharedAt, o0.sharedAt)
            }

            /**
             * compareValues ranks false before true, so friends whose friendCheckInId is non-empty
             * come before those whose id is null or empty.
             */
            class AcceptedFirstComparator : Comparator<Friend> {
                override fun compare(o1: Friend, o2: Friend): Int =
                    compareValues(o1.friendCheckInId.isNullOrEmpty(), o2.friendCheckInId.isNullOrEmpty())
            }
        }
    }

    /**
     * A null status is passed on as the empty string; updateFriendRequestStatus takes accepted
     * first and documentId last.
     */
    override fun updateShareStatus(
        documentId: String, status: String?, accepted: Boolean,
    ): Flow<Resource<Any>> =
        updateFriendRequestStatus(
                accepted,
                status.orEmpty(),
                documentId,
            )

    override fun shareCheckIn(
        userId: String,
        documentIds: List<String>,
        checkInDetail: CheckInAndDetails,
        shareCheckInMode: ShareCheckInMode,
    ): Flow<Resource<Any>> {
        // shareCheckInToFriends takes documentIds last, and the flow it returns is passed through
        // unchanged.
        return shareCheckInToFriends(
                userId,
                checkInDetail,
                shareCheckInMode,
                documentIds,
            )

    }

    /**
     * A null uid produces one Error and makes no remote call. Otherwise every group emitted by
     * getGroup is edited as copies of its maps and written back whole through saveGroup.
     */
    override fun reactToFeeling(
        groupId: String,
        friendId: String,
        checkInId: String,
        reaction: String?,
    ): Flow<Resource<Unit>> =
        userSessionSource.getAuthUserUid().flatMapConcat { userId ->
            if (userId == null) flowOf(Resource.Error<Unit>("User not authenticated"))
            else remoteSource.getGroup(groupId)
                .flatMapLatest { groupResult ->
                    when (groupResult) {
                        is Resource.Success -> {
                            val group = groupResult.data
                            // If the group has no checkIns, or friendId has no check-in, the steps
                            // below change nothing and the group is saved with its check-ins as
                            // they were.
                            val currentCheckIns = group.checkIns?.toMutableMap()
                            val currentCheckIn = currentCheckIns?.get(friendId)
                            // Reactions are keyed by the reacting user's uid, so each user holds
                            // at most one reaction per check-in and a new reaction replaces the
                            // old one.
                            val reactions = currentCheckIn?.reactions?.toMutableMap()

                            when {
                                // A null reaction removes the user's entry instead of setting one.
                                reaction != null -> {
                                    reactions?.set(
                                        userId, GroupCheckInReaction(
                                            checkInId = checkInId,
                                            reaction = ReactionRemote(emoji = reaction)
                                        )
                                    )
                                }

                                else -> reactions?.remove(userId)
                            }

                            // orEmpty stores an empty map when the check-in had no reactions map
                            // at all.
                            val updatedCheckIn = currentCheckIn?.copy(reactions = reactions.orEmpty())
                            updatedCheckIn?.let { currentCheckIns?.put(friendId, it) }
                            val updatedGroup = group.copy(checkIns = currentCheckIns)

                            // The save flow's emissions become this flow's output; flatMapLatest
                            // cancels a save that is still being collected when getGroup emits
                            // again.
                            remoteSource.saveGroup(updatedGroup)
                        }

                        // Loading and Error are passed on, keeping the error message, and no write
                        // is made.
                        Resource.Loading -> flowOf(Resource.Loading)
                        is Resource.Error -> flowOf(Resource.Error<Unit>(groupResult.message))
                    }
                }
        }

    /**
     * Reuses sendReaction: friendUid goes in as the group id, ownerUid as the friend id, and
     * replyText as the reaction.
     */
    override fun replyToFeeling(
        friendUid: String,
        ownerUid: String,
        friendCheckInId: String,
        replyText: String,
    ): Flow<Resource<Unit>> = sendReaction(friendUid, ownerUid, friendCheckInId, replyText)

    override fun removeFriend(documentId: String): Flow<Resource<Unit>> = remoteSource.deleteGroup(documentId)

    /** The user leaves the group: its membership goes and the friend no longer sees the user. */
    override fun blockFriend(documentId: String, friendId: String): Flow<Result<Unit>> =
        remoteSource.deleteGroup(documentId).filterNot { it is Resource.Loading }.map { result ->
            if (result is Resource.Success) Result.success(Unit) else Result.failure(Exception(result.message))
        }

    /**
     * Loading emissions are skipped, and every other Resource becomes its data, or an empty list
     * when its data is null.
     */
    override fun friends(userId: String): Flow<List<Friend>> =
        fetchGroupsFlow(userId).filterNot { it is Resource.Loading }.map { it.data.orEmpty() }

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
            // A single timestamp serves as the check-in's createdAt, the member's modifiedAt and
            // the group's modifiedAt, so all three are equal.
            val now = Timestamp(Date())

            // Check-ins are keyed by uid, so this replaces any check-in the user shared earlier in
            // the group.
            val updatedCheckIns = group.checkIns.orEmpty().toMutableMap()

            val updatedHashMap = group.membership.toMutableMap()
            val friendMember = updatedHashMap.get(userId)

            // moodIds and moodNames both follow the order of listMoods, so the same index pairs a
            // mood id with its name.
            val checkInRemote = GroupCheckInRemote(
                id = checkInDetails.checkIn.uuid,
                imagePath = time,
                moodIds = checkInDetails.listMoods.map { it.id },
                moodNames = checkInDetails.listMoods.map { it.name },
                tags = if (shareWith == ShareCheckInMode.EVERYTHING) {
                    checkInDetails.getCheckInTags().map { it.name }
                } else emptyList(),
                note = if (shareWith == ShareCheckInMode.EVERYTHING) {
                    // Any other mode sends no tags and an empty note, while moods are always
                    // included.
                    checkInDetails.checkIn.comment
                } else "",
                reactions = emptyMap(),
                createdAt = now,
            )

            updatedCheckIns?.put(userId, checkInRemote)

            // A user with no membership entry still has the check-in stored but gets no count
            // increase; a member with a count of 4 is stored with 5.
            if (friendMember != null) {
                updatedHashMap.put(
                    userId,
                    friendMember.copy(
                        checkInCount = friendMember.checkInCount + 1,
                        modifiedAt = now,
                    ),
                )
            }

            return group.copy(
                membership = updatedHashMap,
                checkIns = updatedCheckIns,
                modifiedAt = now
            )
        }
    }
}
