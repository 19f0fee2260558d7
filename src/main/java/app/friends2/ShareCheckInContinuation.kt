/*
 * Reacts to each Resource emission of a check-in share request on behalf of a
 * MyFeelingBottomSheetViewModel. Loading and Error toggle the view model's loading flag. Success
 * logs a CHECK_IN_SHARED analytics event built from the check-in's moods and the view model's
 * friend list sizes.
 */
package app.friends2

import analytics.AnalyticsEvent
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.friends.home.myfeeling.MyFeelingBottomSheetViewModel

internal class ShareCheckInContinuation(
    private val model: MyFeelingBottomSheetViewModel,
    private val details: CheckInAndDetails
) {
    suspend operator fun invoke(event: Resource<Any>) {
        when (event) {
            // Loading is matched as a single value, while Error and Success are matched by type
            // with is.
            Resource.Loading -> {
                model.isLoading.update { true }
            }

            is Resource.Error -> {
                model.isLoading.update { false }
            }

            is Resource.Success<*> -> {
                // The friends shared with are the matching friends, and the total adds the other
                // friends. For example, 3 matching and 2 other friends give 3 shared and 5 total.
                val totalFriendShared = model.matchingFriends.value.size.toInt()
                val totalFriends = totalFriendShared + model.otherFriends.value.size
                // A missing second mood is logged as an empty string, and share_option is always
                // "just_the_feeling".
                model.log.logEvent(
                    AnalyticsEvent.CHECK_IN_SHARED, mapOf(
                        "mood_name" to details.mood.name,
                        "secondary_mood_name" to (details.secondMood?.name ?: ""),
                        "number_friends_shared" to totalFriendShared,
                        "number_friends_total" to totalFriends,
                        "share_option" to "just_the_feeling"
                    )
                )
            }
        }
    }
}
