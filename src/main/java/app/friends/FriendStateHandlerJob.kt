/*
 * Applies a load result for the pending friend list to the view model. A success rebuilds each
 * friend with its last check-in time, looked up by uid. It sorts the list newest shared first and
 * only then clears the loading flag.
 */
package app.friends

import app.remote2.Resource
import java.time.LocalDateTime
import kotlinx.coroutines.flow.update
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendStateHandlerJob(
    private val state: Resource<List<Friend>>,
    private val checkInTimes: Map<String, LocalDateTime>,
    private val viewModel: FriendHomeViewModel,
) {
    fun run() {
        // Loading sets the flag; Error clears it; Success replaces the pending list and clears it.
        when (state) {
            is Resource.Loading -> viewModel.isLoading.value = true
            is Resource.Success -> {
                viewModel.pendingRequests.update {
                    // Every field is copied across unchanged except myLastCheckInDateTime, which
                    // comes from checkInTimes and is null when the uid has no entry there.
                    state.data.map {
                        Friend(
                            documentId = it.documentId,
                            uid = it.uid,
                            name = it.name,
                            imagePath = it.imagePath,
                            status = it.status,
                            myLastCheckInId = it.myLastCheckInId,
                            myLastReaction = it.myLastReaction,

                            friendCheckInId = it.friendCheckInId,
                            friendLastCheckInMoods = it.friendLastCheckInMoods,
                            checkInImagePath = it.checkInImagePath,
                            comment = it.comment,
                            tags = it.tags,
                            friendLastReaction = it.friendLastReaction,

                            createdAt = it.createdAt,
                            sharedAt = it.sharedAt,
                            myLastCheckInDateTime = checkInTimes[it.uid],
                        )
                    }.sortedWith(FriendTimeComparator())
                }
                // The flag is cleared after the update, so a collector that sees loading end
                // already finds the new list.
                viewModel.isLoading.value = false

            }
            is Resource.Error -> {
                // The previous pending list stays in place.
                viewModel.isLoading.value = false
            }
        }

    }

}
