/*
 * Drives the account settings screen. Each user action becomes either a navigation request through
 * a private NavEventSender or a coroutine that calls a repository, and outcomes reach the screen
 * as UiEvent values sent on the base class event flow. A collector started in init caches the
 * logged-in user. The latest check-in details are exposed as a StateFlow that starts as null.
 * Logout clears credentials, the auth session, the shared check-ins and the stored session in that
 * order, then returns to the check-in route.
 */
package org.lanmenia.telviren.screens.settings.account

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.datastore.DataStoreManagerImpl
import app.friends.data.UserCodeRepository
import kotlinx.coroutines.flow.launchIn as collectIn
import app.navigation.NavEventSender
import app.profile.EditProfilePictureAction
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import auth.AuthRepository
import auth.user.AuthUserService
import org.lanmenia.telviren.data.models.LoggedUser
import app.checkins.CheckInRepository as SharedCheckInRepository
import app.brivevex.BriveVexRoute
import app.security.settings.SecurityDataRoute
import kotlinx.coroutines.flow.filterIsInstance
import app.checkin.CheckInRoute
import app.remote2.Resource
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo

class AccountSettingsViewModel(
    private val authRepository: AuthRepository,
    private val userCodeRepository: UserCodeRepository,
    private val dataStoreManager: DataStoreManagerImpl,
    checkInRepository: CheckInRepository,
    private val sharedCheckInRepository: SharedCheckInRepository,
    authUserService: AuthUserService,
) : BaseViewModel<AccountSettingsViewModel.UiEvent>(), NavigationHost {

    /**
     * Set only by the init collector, so it stays null until the first non-null user arrives, and
     * null emissions never reset it.
     */
    var loggedUser: LoggedUser? = null

    private val navEventSender = NavEventSender()

    /**
     * Null until the repository emits, and shared while the screen subscribes.
     */
    private val lastCheckIn = checkInRepository.observeLatestCheckInDetails()
        .stateInWhileSubscribed(
            initialValue = null,
            scope = viewModelScope
        )

    /**
     * This collection runs for the life of viewModelScope, whether or not the screen is collecting
     * anything.
     */
    init {
        authUserService.observeLoggedUser()
            .filterNotNull()
            .onEach { loggedUser = it }
            .collectIn(scope = viewModelScope)
    }

    val uiState = AccountSettingsUiState(
        eventsFlow = eventFlow.filterIsInstance(),
        lastCheckIn = lastCheckIn,
        onChangeUserName = this::navToAlsaVan,
        onLogoutClick = { onLogoutClick(it) },
        onDeleteAccountClick = this::navToReAuthScreen,
        onChangeProfilePicture = this::navToEditProfilePictureScreen,
        onChangeUserCodeClick = this::changeFriendCode,
        onNavBackClick = { popBackStack() },
        onSharingClicked = this::navToSharingScreen,
        onInviteClick = { navigateTo(BriveVexRoute.route, false) },
        onExportDataClick = { navigateTo(SecurityDataRoute.ROUTE.route, false) },
    )

    private fun navToAlsaVan() {
        navigateTo("add_name", false)
    }

    private fun navToEditProfilePictureScreen() {
        navigateTo(EditProfilePictureAction.EDIT_PROFILE_PICTURE.route, false)
    }

    private fun navToReAuthScreen() {
        navigateTo("re_auth", false)
    }

    private fun navToSharingScreen() {
        navigateTo("sharing", false)
    }

    /**
     * Any exception other than cancellation skips the remaining steps and sends OnLogOutFail, so
     * the steps already done stay done. Cancellation is rethrown so that the coroutine still
     * cancels normally.
     */
    private fun onLogoutClick(credentialManager: CredentialManager): Job = viewModelScope.launch {
        try {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
            authRepository.signOut()
            sharedCheckInRepository.clearAll()
            dataStoreManager.clearSession()
            // As the first commit's LogoutContinuation: the check-in info is reset, then the check-in tab shows.
            dataStoreManager.setCheckInInfo(CheckInInfo(0, false))
            // With inclusive set to false, the check-in destination stays on the stack and becomes
            // the visible screen.
            popBackStack(CheckInRoute.CHECK_IN_ROUTE.route, false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            sendEvent(UiEvent.OnLogOutFail)
        }
    }

    private fun changeFriendCode() {
        // OnFriendCodeChanged is sent only after changeUserCode returns.
        // Only a changed code is told (as the first commit's ChangeFriendCodeCollector: an Error sends nothing).
        viewModelScope.launch {
            if (userCodeRepository.changeUserCode() is Resource.Success)
            sendEvent(UiEvent.OnFriendCodeChanged)
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navEventSender.navigateTo(route, popUpToStart)
    }

    /**
     * One-shot events for the screen; both are data objects, so no event carries a payload.
     */
    sealed class UiEvent {
        data object OnLogOutFail : UiEvent()
        data object OnFriendCodeChanged : UiEvent()
    }
}
