/*
 * Turns each emission of a stream of remote groups into a stream of Friend entries for the user
 * identified by uid. collect subscribes to the upstream flow, passes Loading and Error through,
 * and converts each Success into one Friend per group. Mood rows are fetched from the repository's
 * DAO in a single lookup per emission, and every group is then mapped in memory against that
 * table. Nothing is cached between emissions, so each upstream value triggers a fresh DAO call and
 * one downstream emission.
 */
package app.groups

import app.converter.DateTimeConverter
import app.data.converter.Friend
import app.data.converter.FriendReaction
import app.data.converter.FriendshipStatus
import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.remote.model.GroupRemote

class FindFriendsFlow(
    private val upstream: Flow<Resource<List<GroupRemote>>>,
    private val repository: GroupRepositoryImp,
    private val uid: String
) : Flow<Resource<List<Friend>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Friend>>>) {
        upstream.collect { remoteGroupsResource ->
            val resource = when (remoteGroupsResource) {
                is Resource.Loading -> Resource.Loading
                is Resource.Error -> Resource.Error(remoteGroupsResource.message)
                is Resource.Success -> {
                    // 1. Bulk fetch all moods for all friends' check-ins
                    val allFriendMoodIds = remoteGroupsResource.data.flatMap { group ->
                        group.checkIns?.mapNotNull { (_, checkin) ->
                            checkin.moodIds.ifEmpty { listOf(checkin.moodId) }
                        }?.flatten() ?: emptyList()
                    }
                    
                    // The id list may hold duplicates when several check-ins share a mood;
                    // associateBy keeps one row per id, and ids with no stored row are absent from
                    // the map.
                    val moodsMap = repository.dao.getByIds(allFriendMoodIds).associateBy { it.id }

                    // 2. Map groups to friends in memory
                    val friendMaps = remoteGroupsResource.data.map { groupRemote ->
                        val friendId = groupRemote.memberIds.firstOrNull { it != uid } ?: ""
                        // friendId falls back to an empty string when every member id equals uid;
                        // the membership lookup then misses and friendAccepted is false.
                        val friendAccepted = groupRemote.membership[friendId]?.accepted ?: false
                        val userAccepted = groupRemote.membership[uid]?.accepted ?: false

                        // Example: friend and user both accepted gives ACCEPTED; friend not
                        // accepted gives SENT whatever the user's flag is; friend accepted but
                        // user not gives PENDING.
                        val status: FriendshipStatus = when {
                            friendAccepted && userAccepted -> FriendshipStatus.ACCEPTED
                            friendAccepted.not() -> FriendshipStatus.SENT
                            else -> FriendshipStatus.PENDING
                        }

                        // Check-ins are keyed by member id, so this is the friend's own check-in,
                        // or null when they have none.
                        val lastCheckIn = groupRemote.checkIns?.get(friendId)
                        
                        // Check if check-in is still active (within 24 hours)
                        val isCurrentCheckIn = lastCheckIn?.let { it.hoursFromNow < 24 } ?: false

                        // Uses the same fallback as the bulk fetch, a one-element list of moodId
                        // when moodIds is empty, so every id here was part of that lookup.
                        val activeMoodIds = lastCheckIn?.moodIds?.ifEmpty { listOf(lastCheckIn.moodId) } ?: emptyList()
                        // Moods are resolved only for a check-in under 24 hours old: hoursFromNow
                        // 23 keeps them, 24 yields an empty list; ids missing from moodsMap are
                        // dropped.
                        val activeMoods = if (isCurrentCheckIn) {
                            activeMoodIds.mapNotNull { id -> moodsMap[id] }
                        } else {
                            emptyList()
                        }

                        // Reads the current user's own check-in id, not the friend's; it becomes
                        // myLastCheckInId.
                        val friendCheckInId = groupRemote.checkIns?.get(uid)?.id
                        val friendCheckInImagePath = lastCheckIn?.imagePath ?: ""
                        val friendCheckInNewTitle = lastCheckIn?.note ?: ""
                        val friendCheckInSelectedTags = lastCheckIn?.tags ?: emptyList()
                        // The current user's reaction on the friend's check-in, so name and image
                        // come from the user's own membership entry; it is stored as
                        // myLastReaction.
                        val friendReaction = lastCheckIn?.reactions?.get(uid)?.let {
                            FriendReaction(
                                checkInId = it.checkInId,
                                emoji = it.reaction.emoji ?: "",
                                friendName = groupRemote.membership[uid]?.name ?: "",
                                imagePath = groupRemote.membership[uid]?.imagePath ?: "",
                                comment = it.reaction.text ?: ""
                            )
                        }

                        // The mirror case: the friend's reaction on the current user's check-in,
                        // labelled with the friend's membership data and stored as
                        // friendLastReaction.
                        val userLastReaction = groupRemote.checkIns?.get(uid)
                            ?.reactions?.get(friendId)
                            ?.let {
                                FriendReaction(
                                    checkInId = it.checkInId,
                                    emoji = it.reaction.emoji ?: "",
                                    friendName = groupRemote.membership[friendId]?.name ?: "",
                                    imagePath = groupRemote.membership[friendId]?.imagePath ?: "",
                                    comment = it.reaction.text ?: ""
                                )
                            }

                        Friend(
                            documentId = groupRemote.documentId,
                            uid = friendId,
                            name = groupRemote.membership[friendId]?.name ?: "",
                            imagePath = groupRemote.membership[friendId]?.imagePath ?: "",
                            status = status,
                            myLastCheckInId = friendCheckInId,
                            myLastReaction = friendReaction,
                            friendCheckInId = lastCheckIn?.id,
                            friendLastCheckInMoods = activeMoods,
                            checkInImagePath = friendCheckInImagePath,
                            comment = friendCheckInNewTitle,
                            tags = friendCheckInSelectedTags,
                            friendLastReaction = userLastReaction,
                            createdAt = DateTimeConverter.toLocalDateTime(groupRemote.createdAt),
                            sharedAt = lastCheckIn?.createdAt?.let {
                                DateTimeConverter.toLocalDateTime(
                                    it
                                )
                            },
                        )
                    }

                    Resource.Success(friendMaps)
                }
            }
            // Emitting inside the upstream lambda keeps results in upstream order, one per
            // upstream value.
            collector.emit(resource)
        }
    }
}
