/*
 * Shares the pending check-in with the selected friends and reports progress through the view
 * model. It reads the check-in, logged user, selected friends, tags and moods from the view model
 * and builds one combined check-in record. It then starts the repository's share flow in the view
 * model scope, so invoke returns before sharing finishes. Loading, success and error states from
 * that flow set the loading flag, log analytics and show the message.
 */
package app.checkin.share

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class ShareCheckInAction(private val viewModel: ShareCheckInViewModel) {
    suspend operator fun invoke(shareOption: ShareVisibility) {
        // With no check-in, no user or no user uuid, the call returns without calling finishShare.
        val checkIn = viewModel.checkInToShare.value ?: return
        val user = viewModel.loggedUserFlow.value ?: return
        val uuid = user.uuid ?: return
        val sharedWith = viewModel.selectedFriends.value.map { it.documentId }
        // Only custom tags whose ids appear in the check-in's tag id list are kept.
        val tags = viewModel.customTagRepository.getTags()
            .filter { it.tagId in checkIn.tagIds }
        val moods = viewModel.moods.value
        // When no friends are selected or no moods are loaded, the share ends at once through
        // finishShare and the repository is never called.
        if (sharedWith.isEmpty() || moods.isEmpty()) {
            viewModel.finishShare()
            return
        }
        // The first loaded mood is the primary mood and the second, if any, is the secondary. With
        // one loaded mood, for example, the secondary is null.
        val firstMood = moods.first()
        val secondMood = moods.getOrNull(1)
        val checkInAndDetails = CheckInAndDetails(
            checkIn = checkIn.checkIn,
            mood = firstMood,
            secondMood = secondMood,
            selectedTags = tags,
            weatherInfo = checkIn.weatherInfo,
        )
                viewModel.checkInRepository.shareCheckIn(
                    uuid,
                    sharedWith,
                    checkInAndDetails,
                    shareOption,
                ).onEach(
                { resource ->
                    when (resource) {
                        is Resource.Success -> {
                            // Analytics is logged only on success. The secondary mood name is sent
                            // as empty text when there is no secondary mood.
                            viewModel.analyticsLogger.logEvent(
                                AnalyticsEvent.CHECK_IN_SHARED,
                                mapOf(
                                    "mood_name" to firstMood.name,
                                    "secondary_mood_name" to (secondMood?.name ?: ""),
                                    "number_friends_shared" to sharedWith.size,
                                    "number_friends_total" to viewModel.allFriends.value.size,
                                    "share_option" to shareOption.label,
                                ),
                            )
                            viewModel.isLoading.update { false }
                            viewModel.showMessage(null, false)
                        }
                        Resource.Loading -> viewModel.isLoading.update { true }
                        is Resource.Error -> {
                            // Loading is cleared and the error's message goes to the message
                            // call as an error.
                            viewModel.isLoading.update { false }
                            viewModel.showMessage(resource.message, true)
                        }
                    }
                },
            ).launchIn(viewModel.viewModelScope)
    }
}
