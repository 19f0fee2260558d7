/*
 * Accepts or declines a friend request for a group and returns the remote result as a Resource
 * flow. Accepting reads the group, marks the user's membership entry as accepted and saves the
 * whole group, while declining deletes it.
 */
package app.groups

import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal fun GroupRepositoryImp.updateFriendRequestStatus(
    accept: Boolean,
    userId: String,
    groupId: String,
): Flow<Resource<Any>> =
    flow {
        if (accept) {
            // If getGroup emits a newer group, flatMapLatest cancels any unfinished save, so only
            // the latest read gets saved.
            emitAll(
                remoteSource
                    .getGroup(groupId)
                    .flatMapLatest { response ->
                        when (response) {
                            is Resource.Error -> flowOf(Resource.Error(response.message))
                            Resource.Loading -> flowOf(Resource.Loading)
                            is Resource.Success -> {
                                response.data
                                    .copy(
                                        membership =
                                            response.data
                                                .membership
                                                .toMutableMap()
                                                .apply {
                                                    // toMutableMap makes a copy, so response.data's own
                                                    // membership is left untouched. If userId has no
                                                    // entry, the map stays as it is, yet the group is
                                                    // still saved as read.
                                                    this.get(userId)?.let {
                                                        this[userId] = it.copy(accepted = true)
                                                    }
                                                },
                                    ).let { remoteSource.saveGroup(it) }
                            }
                        }
                    },
            )
        } else {
            // Declining removes the group.
            emitAll(remoteSource.deleteGroup(groupId))
        }
    }
