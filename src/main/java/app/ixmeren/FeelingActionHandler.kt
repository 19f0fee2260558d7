/*
 * Runs one of three actions chosen by kind: removing a feeling from the check-in being built,
 * revoking a friend invite, or opening the check-in list filtered to a tapped mood. The argument
 * and receiver are cast per branch, and each branch logs an analytics event.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import app.checkins2.CheckInsListRoute
import app.data.converter.Friend
import app.util.capitalizeFirst
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

/**
 * Kind 0 takes a Mood with an IxmeRenViewModel, kind 1 a Friend with a FriendHomeViewModel, and
 * other kinds a Mood with an AnalyzeViewModel; any mismatch throws on the cast.
 */
private class FeelingActionHandler(
    private val kind: Int,
    private val receiver: Any,
) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val mood = o as Mood
                receiver as IxmeRenViewModel
                val moodIds = arrayOf(receiver.moodState.flow.value, receiver.weatherState.flow.value)
                // Null values are dropped before the removal: with mood A and weather B set,
                // removing A leaves B as the replacement; if weather is null, nothing remains.
                val selectedMoods = moodIds.filterNotNull().toMutableList()
                selectedMoods.remove(mood)
                val replacement = selectedMoods.firstOrNull()
                receiver.sharedCheckInRepository.run {
                    // saveMood runs only when a value remains, while the mood id and secondary
                    // mood are cleared in every case.
                    replacement?.let { saveMood(it) }
                    receiver.moodIdState.update { null }
                    setSecondaryMood(null)
                }
                receiver.log.logEvent(AnalyticsEvent.CHECK_IN_REMOVE_FEELING, null)
            }
            1 -> {
                val friend = o as Friend
                receiver as FriendHomeViewModel
                receiver.denyInvite(friend)
                receiver.analytics.logEvent(AnalyticsEvent.FRIEND_INVITE_REVOKED, null)
            }
            else -> {
                val mood = o as Mood
                receiver as AnalyzeViewModel
                val analyticsParams = receiver.buildAnalyticsParams()
                val additionalParams = analyticsParams.toMutableMap()
                additionalParams["mood_name"] = mood.name
                receiver.logger.logEvent(AnalyticsEvent.ANALYSE_OFTEN_EMOTION_TAPPED, additionalParams)
                val selectedIntervals = receiver.moodFilterState.flow.value
                val startDate = receiver.dateRange.value
                // indexOf gives -1 when the current date range is not among the filter values.
                val position = selectedIntervals.indexOf(startDate)
                receiver.selectedIntervalIndex.update { position }
                // The mood name is capitalized for the route, and both dates are null when no
                // range is set.
                receiver.navigateTo(
                    CheckInsListRoute.buildRoute(
                        startDate = receiver.dateRange.value?.startDate?.toString(),
                        endDate = receiver.dateRange.value?.endDate?.toString(),
                        moodName = mood.name.capitalizeFirst(),
                        moodId = mood.id,
                        partners = receiver.whoTags.value,
                        quadrantEnum = receiver.selectedQuadrant.flow.value,
                    ),
                    false,
                )
            }
        }
    }
}
