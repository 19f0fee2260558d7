/*
 * Sets or clears the current user's reaction on one check-in of a group and streams the outcome.
 * invoke first resolves the signed-in user id, then loads the group, rewrites the reactions map of
 * the check-in found under the key held in emoji, and saves the whole group back, forwarding the
 * save flow's results to the collector.
 */
package app.groups

import app.remote2.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.data.remote.model.GroupCheckInReaction
import org.lanmenia.telviren.data.remote.model.ReactionRemote

class ReplyToFeelingAction(
    private val repository: GroupRepositoryImp,
    private val groupId: String,
    private val emoji: String,
    private val uid: String?,
    private val checkInId: String
) {
    suspend operator fun invoke(collector: FlowCollector<Resource<Unit>>) {
        val currentUserId = repository.userSessionSource.getAuthUserUid().first()
        // Without a signed-in id there is no key for the reaction, so the action stops after a
        // single Error emission.
        if (currentUserId == null) {
            collector.emit(Resource.Error("User not authenticated"))
            return
        }

        // With flatMapLatest, a new group emission cancels any save still running for the previous
        // one.
        val flow = repository.remoteSource.getGroup(groupId).flatMapLatest { result ->
            when (result) {
                is Resource.Success -> {
                    val group = result.data
                    val checkIns = group.checkIns?.toMutableMap()
                    val myCheckIn = checkIns?.get(emoji)
                    val reactions = myCheckIn?.reactions?.toMutableMap()
                    
                    // A non-null uid adds or overwrites the current user's entry, with uid as its
                    // text; a null uid deletes that entry.
                    if (uid != null) {
                        reactions?.put(
                            currentUserId,
                            GroupCheckInReaction(
                                checkInId = checkInId,
                                reaction = ReactionRemote(
                                    text = uid
                                )
                            )
                        )
                    } else {
                        reactions?.remove(currentUserId)
                    }

                    // If no check-in exists under that key, checkIns stays as it was and the group
                    // is still saved.
                    if (myCheckIn != null) {
                        checkIns?.put(emoji, myCheckIn.copy(reactions = reactions ?: emptyMap()))
                    }

                    val updatedGroup = group.copy(checkIns = checkIns)
                    repository.remoteSource.saveGroup(updatedGroup)
                }

                is Resource.Loading -> flowOf(Resource.Loading)
                is Resource.Error -> flowOf(Resource.Error(result.message))
            }
        }
        collector.emitAll(flow)
    }
}
