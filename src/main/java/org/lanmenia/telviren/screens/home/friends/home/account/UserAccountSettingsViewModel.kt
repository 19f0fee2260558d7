/*
 * Backs the account settings screen. It mirrors the signed-in user from `AuthUserService` into a
 * state flow and builds `uiState` from method references. Every navigation call is delegated to a
 * `NavEventSender`. A friend-code reset observes a repository flow for the current user and
 * switches the inherited `isLoading` flag on each result. On success it emits
 * `OnFriendCodeChanged` through `sendEvent`, then pops the current destination.
 */
package org.lanmenia.telviren.screens.home.friends.home.account

import app.onboarding.addname.AddNameRoute
import androidx.lifecycle.viewModelScope
import auth.user.AuthUserService
import app.friends.data.UserCodeRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.models.LoggedUser
import profile.ProfileRoute
import app.remote2.Resource
import kotlinx.coroutines.flow.StateFlow
import app.util.BaseViewModel

class UserAccountSettingsViewModel @Inject constructor(
    private val userCodeRepository: UserCodeRepository,
    authUserService: AuthUserService,
) : BaseViewModel<UserAccountSettingsViewModel.Event>(), NavigationHost {
    /**
     * Each of the four `NavigationHost` overrides below just forwards to this sender.
     */
    private val navigator = NavEventSender()

    sealed class Event {
        data object OnFriendCodeChanged : Event()
    }

    /**
     * This stays null until `observeUser` first emits. While it is null, a reset does nothing and
     * change-name navigates without a user id.
     */
    private val loggedUser = MutableStateFlow<LoggedUser?>(null)

    init {
        authUserService.observeUser()
            .onEach { user -> loggedUser.update { user } }
            .launchIn(viewModelScope)
    }

    /**
     * `filterIsInstance<Event>` narrows the base class event flow to this screen's `Event` type.
     * `onBack` is bound to `popBackStack`.
     */
    val uiState = UserAccountSettingsUiState(
        eventsFlow = eventFlow.filterIsInstance<Event>(),
        isLoading = isLoading,
        onNavigateChangeName = ::onNavigateChangeName,
        onNavigateChangePicture = ::onNavigateChangePicture,
        onResetFriendCode = ::onResetFriendCode,
        onBack = ::popBackStack,
    )

    private fun onNavigateChangeName() {
        navigateTo(AddNameRoute.buildRoute(userId = loggedUser.value?.uuid ?: "", editPicture = false), false)
    }

    private fun onNavigateChangePicture() {
        navigateTo(ProfileRoute.EditProfilePicture.route, false)
    }

    private fun onResetFriendCode() {
        // Every call launches a separate collection in `viewModelScope` that keeps running until
        // the ViewModel is cleared.
        loggedUser.value?.let { user ->
            userCodeRepository.observeUserCode(user).onEach { resource ->
                when (resource) {
                    // `Loading` disables the menu. `Error` only re-enables it and sends no event.
                    Resource.Loading -> isLoading.update { true }
                    is Resource.Error -> isLoading.update { false }
                    is Resource.Success -> {
                        isLoading.update { false }
                        // The event is sent before the pop, so it is queued while the screen is
                        // still collecting.
                        sendEvent(Event.OnFriendCodeChanged)
                        popBackStack(null, false)
                    }
                }
            }.launchIn(viewModelScope)
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navigator.navigateTo(route, popUpToStart)
    }
}
