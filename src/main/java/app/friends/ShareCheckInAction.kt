/*
 * Follows the progress of sharing a check-in with one friend. Loading and error states toggle that
 * friend's loading flag through the view model, and success logs a share event built from the
 * check-in's moods and the view model's friend lists.
 */
package app.friends

import analytics.AnalyticsEvent
import app.data.converter.Friend
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import app.remote2.Resource

class ShareCheckInAction(
    private val viewModel: FriendHomeViewModel,
    private val request: Friend,
    private val details: CheckInAndDetails
) {
    suspend fun run(res: Resource<*>) {
        when(res) {
            // Matches the LOADING object by equality rather than by type.
            Resource.Loading.LOADING -> {
                viewModel.setFriendLoading(request, true)
            }
            is Resource.Error -> {
                viewModel.setFriendLoading(request, false)
            }
            is Resource.Success -> {
                // For example, 3 friend requests and 5 share items log 3 shared out of 8 total.
                val number_friends_shared = viewModel.friendRequests.value.size
                val number_friends_total = viewModel.friendShareItems.value.size + number_friends_shared
                viewModel.log.logEvent(
                    AnalyticsEvent.CHECK_IN_SHARED,
                    mapOf(
                        "mood_name" to details.mood.name,
                        "secondary_mood_name" to (details.secondMood?.name?:""),
                        "number_friends_shared" to number_friends_shared,
                        "number_friends_total" to number_friends_total,
                        "share_option" to "just_the_feeling"
                    )
                )
            }
            else -> {}
        }
    }
}
