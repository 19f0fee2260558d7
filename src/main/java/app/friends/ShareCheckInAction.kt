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
    suspend fun run(res: Resource<String>) {
        when(res) {
            // Loading sets the friend's flag and Error clears it. Success leaves it as it is.
            Resource.Loading.LOADING -> {
                viewModel.setFriendFlag(request, true)
            }
            is Resource.Error -> {
                viewModel.setFriendFlag(request, false)
            }
            is Resource.Success -> {
                // The shared count is the number of incoming requests, and the total adds the
                // friend items to it. For example, 3 friends and 2 requests log 2 and 5.
                val number_friends_shared = viewModel.incomingRequests.value.size
                val number_friends_total = viewModel.friendItems.value.size + number_friends_shared
                viewModel.log.logEvent(
                    AnalyticsEvent.CHECK_IN_SHARED,
                    mapOf(
                        "mood_name" to details.getMood().getName(),
                        "secondary_mood_name" to (details.getSecondMood()?.getName()?:""),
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
