/*
 * Drives the onboarding step where the user sets a display name and an optional profile picture.
 * Initials for a placeholder avatar are recomputed both from the signed-in account's name and from
 * typed edits. The screen reaches everything through uiState. When the user finishes, the profile
 * goes to the user repository: success updates the auth user and navigates back, while an error
 * sends a message and ends loading.
 */
package org.lanmenia.telviren.screens.home.friends.onboarding.addname

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import auth.user.AuthUserService
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.remote.model.UserRemote
import app.onboarding.addname.AddNameUiState
import app.repository.UserRepository
import app.remote2.Resource as FirebaseResult

class AddNameViewModel(
    private val userRepository: UserRepository,
    private val authRepository: AuthRepository,
    private val log: AnalyticsLogger,
    authUserService: AuthUserService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    /**
     * Null when the argument is absent, in which case onDone sends an empty id.
     */
    private val userId: String? = savedStateHandle.get<String>("userId")

    /**
     * Defaults to true when the navigation argument is not set, so picture editing is allowed
     * unless turned off.
     */
    private val editPicture: StateFlow<Boolean> = savedStateHandle.getStateFlow("editPicture", true)

    /**
     * A missing display name becomes an empty string. Each emitted name also recomputes
     * nameInitials as a side effect, so a later account emission replaces initials derived from
     * typing.
     */
    private val userName =
        authUserService.observeCurrentUser().map { user -> user.displayName ?: "" }
            .onEach(::mutateNameInitials)
            .stateInWhileSubscribed(viewModelScope, "")
    private val selectedImage: MutableStateFlow<Uri?> = MutableStateFlow(null)
    private val nameInitials: MutableStateFlow<String> = MutableStateFlow("")

    init {
        log.logEvent(AnalyticsEvent.PROFILE_NAME_SETTER_VIEWED, null)
    }

    val uiState: AddNameUiState = AddNameUiState(
        userName = userName,
        allowEditPicture = editPicture,
        nameInitials = nameInitials,
        selectedImage = selectedImage,
        isLoading = isLoading,
        onChangeName = ::mutateNameInitials,
        onSelectImage = ::onSelectImage,
        onDone = ::onDone,
        onNavBackClick = ::popBackStack,
    )


    // Initials are the first letters of the first two words of the name
    private fun mutateNameInitials(name: String) {
        // For example, "  ada lovelace " trims and uppercases to "ADA LOVELACE", splits into ADA
        // and LOVELACE, and gives "AL"; "ada" gives "A", and blank input gives "".
        val initials = name.trim().uppercase().let {
            if (it.isNotEmpty()) {
                val parts = it.split(" ")
                "" + parts.firstOrNull()?.first() + (parts.getOrNull(1)?.firstOrNull()
                    ?.toString() ?: "")
            } else ""
        }
        nameInitials.update { initials }
    }

    private fun onSelectImage(uri: Uri?) {
        selectedImage.update { uri }
    }

    private fun onDone(name: String) {
        // Only the Error branch below resets this; on success the screen pops back with loading
        // still set.
        isLoading.update { true }

        val user = UserRemote(
            name = name.trim(),
            imagePath = selectedImage.value?.path ?: "",
        )
        userRepository
            .updateProfile(
                userId ?: "", user, selectedImage.value
            )
            .onEach {
                when (it) {
                    is FirebaseResult.Success -> {
                        log.logEvent(AnalyticsEvent.PROFILE_NAME_SETTER_ADD, null)
                        authRepository.updateUser(it.data)
                        // The name is set once the user is stored (OnDoneSuspendLambda).
                        log.logEvent(AnalyticsEvent.PROFILE_NAME_SET, null)
                        // back to where the name was asked for (the first commit: MoodMeterDestination.Back.Immediate)
                        popBackStack()
                    }

                    is FirebaseResult.Error -> {
                        // A null error message is sent as an empty string.
                        sendEvent(it.message ?: "")
                        isLoading.update { false }
                    }

                    // Intermediate Loading emissions are ignored because isLoading was already set
                    // before the request.
                    FirebaseResult.Loading -> Unit
                }
            }
            .launchIn(viewModelScope)
    }
}
