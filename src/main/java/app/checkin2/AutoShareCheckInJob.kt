/*
 * Turns each state of a check-in share request into side effects on the create view model. Loading
 * raises the sharing flag, while success or error lowers it and reloads the selected check-in.
 * Only success is logged to analytics.
 */
package app.checkin2

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode as ShareVisibility
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

// Reacts to each state of the share request: logs a successful share, toggles the sharing flag and refreshes check-ins
suspend fun autoShareCheckIn(
    viewModel: CreateCheckInViewModel,
    checkInAndDetails: CheckInAndDetails,
    sharedUsersNames: List<String>,
    sharedUsersSize: Int?,
    shareVisibility: ShareVisibility,
    result: Resource<*>,
) {
    val checkInRepository = viewModel.checkInRepository
    val isSharing = viewModel.isSharing
    when (result) {
        is Resource.Success -> {
            // A null sharedUsersSize logs 0 as the total, while the shared count is the length of
            // the names list, so three names log 3.
            viewModel.log.logEvent(
                AnalyticsEvent.CHECK_IN_SHARED,
                mapOf(
                    "mood_name" to checkInAndDetails.mood.name,
                    "secondary_mood_name" to (checkInAndDetails.secondMood?.name ?: ""),
                    "number_friends_shared" to sharedUsersNames.size,
                    "number_friends_total" to (sharedUsersSize ?: 0),
                    "share_option" to shareVisibility.analyticsName,
                )
            )
            // The flag is cleared before the refresh, so it drops even while the reload suspends.
            isSharing.update { false }
            checkInRepository.refresh()
        }
        Resource.Loading -> isSharing.update { true }
        is Resource.Error -> {
            isSharing.update { false }
            checkInRepository.refresh()
        }
        else -> Unit
    }
}

/** Re-reads the cached check-in from the database, so its shared state shows at once. */
private suspend fun app.repository.CheckInRepository.refresh() {
    // Nothing happens when no check-in is selected, and a null database lookup re-stores the
    // cached value as it is.
    val cached = selectedCheckIn.value ?: return
    cacheCheckIn(getCheckInDetails(cached.checkIn.id) ?: cached)
}
