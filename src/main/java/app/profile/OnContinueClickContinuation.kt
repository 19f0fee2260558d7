/*
 * Handles each state of the continue request in EditProfilePictureViewModel: loading and error
 * only toggle isLoading, while success stores the returned user, logs a photo-set event, clears
 * loading and then pops the screen.
 */
package app.profile

import analytics.AnalyticsEvent
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.settings.editpicture.EditProfilePictureViewModel

internal suspend fun EditProfilePictureViewModel.onContinueClickResult(resource: Resource<LoggedUser>) {
    when (resource) {
        is Resource.Loading -> isLoading.update { true }
        is Resource.Error -> isLoading.update { false }
        is Resource.Success -> {
            authRepository.updateUser(resource.data)
            log.logEvent(AnalyticsEvent.PROFILE_PHOTO_SET, null)
            isLoading.update { false }
            popBackStack(null, false)
        }
    }
}
