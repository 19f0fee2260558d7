/*
 * Checks a found friend before adding them and returns a one-item flow. A success becomes an error
 * when the friend is the current user or is already in the pending list. Any other result passes
 * through unchanged.
 */
package app.friends

import app.remote2.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.lanmenia.telviren.R
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class AddFriendJob(
    private val event: Resource<Friend>,
    private val viewModel: FriendHomeViewModel,
) {
    suspend fun run(): Flow<Resource<Friend>> = when (event) {
        is Resource.Success -> {
            val friend = event.data

            if (friend.uid == viewModel.currentUser.value?.uuid) {
                flowOf(
                    Resource.Error(
                        message = viewModel.resourceManager.getString(R.string.you_cannot_add_yourself)
                    )
                )
            } else {
                // Matches by uid only, so the same person under a different name or document id
                // still counts as already added.
                val alreadyAdded = viewModel.pendingRequests.value.find {
                    it.uid == friend.uid
                }

                when (alreadyAdded) {
                    null -> flowOf(event)
                    else -> flowOf(
                        Resource.Error(
                            message = "${friend.name} is already added."
                        )
                    )
                }
            }
        }

        else -> flowOf(event)

    }

}
