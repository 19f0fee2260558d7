/*
 * Backs the profile picture editing screen. It keeps the chosen photo and the signed-in user in
 * state flows, exposes them with callbacks through a single UI state object, and sends the update
 * to the user repository when the user continues. Navigation calls pass unchanged to a
 * NavEventSender. On construction it starts observing the current user, which fills in the user
 * and, when one is stored, the existing photo. It also logs that the picker was viewed.
 */
package org.lanmenia.telviren.screens.settings.editpicture

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.profile.EditProfilePictureUiState
import app.profile.onContinueClickResult
import app.repository.UserRepository
import app.util.BaseViewModel
import auth.AuthRepository
import auth.user.AuthUserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.data.remote.model.UserRemote
import kotlinx.coroutines.flow.StateFlow

class EditProfilePictureViewModel(
    private val userRepository: UserRepository,
    internal val authRepository: AuthRepository,
    internal val log: AnalyticsLogger,
    authUserService: AuthUserService
) : BaseViewModel<Unit>(), NavigationHost {

    private val eventDelegate = NavEventSender()

    override fun popBackStack(route: String?, inclusive: Boolean) {
        eventDelegate.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = eventDelegate.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        eventDelegate.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = eventDelegate.navigateTo(route, popUpToStart)

    private val photoUri: MutableStateFlow<Uri?> = MutableStateFlow(null)
    private val user: MutableStateFlow<LoggedUser?> = MutableStateFlow(null)

    /**
     * Built once at construction. The screen observes photoUri directly, so updates from
     * mutatePhotoUri show without rebuilding this object.
     */
    val state = EditProfilePictureUiState(
        photoUri = photoUri,
        isLoading = isLoading,
        mutatePhotoUri = this::mutatePhotoUri,
        onContinueClick = this::onContinueClick,
        onNavBackClick = { popBackStack() }
    )
    private fun mutatePhotoUri(photoUri: Uri?) {
        this.photoUri.value = photoUri
    }

    private fun onContinueClick() {
        // Does nothing until the user observer has emitted. A null uuid or display name becomes an
        // empty string, and with no photo chosen the image path is empty.
        user.value?.let { user ->
            val userUuid = user.uuid ?: ""
            userRepository.updateProfile(
                userUuid,
                UserRemote(
                    name = user.displayName ?: "",
                    imagePath = photoUri.value?.path ?: ""
                ),
                photoUri.value
            )
                .onEach { onContinueClickResult(it) }
                .launchIn(viewModelScope)
        }
    }

    init {
        authUserService.observeCurrentUser()
            .onEach {
                // A stored photo is used only when the user has a uuid and a non-blank photo URL.
                // Otherwise photoUri keeps its earlier value, including one the user picked. A
                // later emission that has a photo replaces the user's pick.
                val photoUrl = if (it.uuid != null && !it.photoUrl.isNullOrBlank()) it.photoUrl else null
                photoUrl?.let {_ ->
                    // The stored photo path is relative to the storage bucket
                    photoUri.value = if (it.photoUrl.isNullOrBlank()) null else Uri.parse("https://storage.googleapis.com/app-bucket.example" + it.photoUrl)
                }
                user.value = it
            }.launchIn(viewModelScope)

        this.log.logEvent(AnalyticsEvent.PROFILE_PHOTO_PICKER_VIEWED, null)
    }
}
