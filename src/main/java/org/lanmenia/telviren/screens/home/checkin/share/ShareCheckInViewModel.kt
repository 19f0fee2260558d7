/*
 * Backs the check-in share sheet. Once a user is signed in, it loads their friends and preselects
 * those whose uids are saved in the sharing preferences. It then keeps the selection and its count
 * in step as the user toggles friends. The UI reaches everything through uiState, which bundles
 * the read flows with callbacks into this class. Choices are written back through
 * DataStoreManager, while the upload, the mood lookup and the one-off save run in helper classes
 * that call back through the internal accessors near the end.
 */
package org.lanmenia.telviren.screens.home.checkin.share

import android.app.Application
import android.widget.Toast
import org.lanmenia.telviren.R
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import auth.user.AuthUserService
import app.checkin.share.ShareTab
import app.checkin.share.CheckInShareRoute
import app.checkins.CheckInRepository
import app.datastore.DataStoreManager
import app.groups.GroupRepository
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CustomTagRepository
import app.repository.MoodRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import org.lanmenia.telviren.data.local.datamanager.SharingPreferences
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import app.data.converter.Friend
import app.data.converter.Friend as ShareContact
import app.checkin.share.ShareCheckInAction
import app.data.converter.CheckInWrapper
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * Navigation calls such as popBackStack and navigateTo are delegated to a NavEventSender created
 * for this ViewModel.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ShareCheckInViewModel(
    private val application: Application,
    private val groupRepository: GroupRepository,
    internal val moodRepository: MoodRepository,
    internal val customTagRepository: CustomTagRepository,
    internal val dataStoreManager: DataStoreManager,
    private val analytics: AnalyticsLogger,
    sharedCheckInRepository: CheckInRepository,
    authUserService: AuthUserService,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<ShareCheckInViewModel.ShareCheckInState>(),
    NavigationHost by NavEventSender() {

    // Screen the sheet was opened from; defaults to the modal flow
    val tab: ShareTab = savedStateHandle.get<ShareTab>("origin") ?: ShareTab.MODAL

    /**
     * Null until the auth service emits a user; the init block waits on it with filterNotNull.
     */
    private val currentUser = authUserService.currentUser().stateInWhileSubscribed(viewModelScope, null)

    /**
     * The check-in being made (held by the session repository until it is saved); null before one
     * is started.
     */
    private val sharedCheckIn = sharedCheckInRepository
        .checkIn
        .map { checkInWrapper ->
            checkInWrapper?.checkIn
        }
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * Passes sharedCheckIn through unchanged; this is the check-in flow the UI state receives.
     */
    private val ixmeRen = sharedCheckIn
        .mapLatest { checkIn -> checkIn }
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * The moods of the check-in to share, looked up by its mood ids; the emptyList default until
     * a check-in is held.
     */
    private val sharesFlow = sharedCheckInRepository.checkIn
        .filterNotNull()
        .mapLatest { checkInWrapper ->
            app.checkin.share.MoodsLoader(this@ShareCheckInViewModel)(checkInWrapper)
        }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * The user's friends as last fetched; replaced whole on each fetch.
     */
    private val friendsState = MutableStateFlow(emptyList<Friend>())

    /**
     * A subset of friendsState by uid; every write to it in this class is followed by setting
     * selectedCount to its size.
     */
    internal val selectedFriends = MutableStateFlow(emptyList<Friend>())
    private val selectedCount = MutableStateFlow(0)
    private val sharePreferencesUpdated = MutableStateFlow(false)

    /**
     * True while isLoading is true or after a one-off save has started; sharePreferencesUpdated is
     * only ever set to true, so once set this stays true for the ViewModel's life.
     */
    private val isUpdating = combine(isLoading, sharePreferencesUpdated) { loading, updated ->
        loading || updated
    }.stateInWhileSubscribed(viewModelScope, false)

    private val checkedFriends = MutableStateFlow(emptyList<ShareContact>())

    internal val sharingPreferences = dataStoreManager
        .getSharingPreferences()
        .stateInWhileSubscribed(
            viewModelScope,
            SharingPreferences(),
        )

    /**
     * Read once at construction from the flow's current value, so later preference changes never
     * reach it.
     */
    private val initialSharing = sharingPreferences.value.alwaysAskToShare

    /**
     * The last argument navigates to the share route built for the SETTINGS tab.
     */
    val uiState = ShareCheckInUiState(
        friendsState,
        selectedCount,
        sharesFlow,
        ixmeRen,
        selectedFriends,
        tab,
        sharingPreferences,
        eventFlow.filterIsInstance<ShareCheckInState>(),
        isUpdating,
        ::selectFriend,
        ::toggleAllFriends,
        ::shareCheckIn,
        ::onSetShareMode,
        ::navBackClicked,
        ::mutateAlwaysAskShareState,
        ::questionIconClicked,
        ::setOneOffShareSettings,
        ::updateDefaultSharingPreferences,
        { navigateTo(CheckInShareRoute.buildRoute(ShareTab.SETTINGS), false) },
    )

    init {
        // flatMapLatest switches to a fresh friends fetch whenever the user changes. Each new
        // friends list or preferences emission resets the selection to friends whose uid is in
        // sharedUidFriends, discarding manual picks. Example: friends a, b, c with saved uids b, x
        // gives selection [b] and count 1; x matches no friend.
        currentUser
            .filterNotNull()
            .flatMapLatest { groupRepository.fetchOwnFriendsFlow() }
            .combine(dataStoreManager.getSharingPreferences()) { friends, preferences ->
                friendsState.value = friends
                selectedFriends.value = friends.filter { friend -> friend.uid in preferences.sharedUidFriends }
                selectedCount.value = selectedFriends.value.size
            }
            .launchIn(viewModelScope)

        // Drop selections of friends that are no longer listed
        friendsState
            .mapLatest { friends -> friends.map { friend -> friend.uid } }
            .onEach { uids ->
                selectedFriends.value = selectedFriends.value.filter { friend -> friend.uid in uids }
                // Example: selected a, b with friends now a, c leaves [a] and count 1.
                selectedCount.value = selectedFriends.value.size
            }
            .launchIn(viewModelScope)
    }

    /**
     * Toggles one friend: a selected one is removed, an unselected one appended, so order follows
     * taps; a uid not in friendsState changes nothing.
     */
    private fun selectFriend(uid: String) {
        val friend = friendsState.value.firstOrNull { it.uid == uid } ?: return
        selectedFriends.value = selectedFriends.value.let { friends ->
            if (friends.any { it.uid == uid }) {
                friends.filterNot { it.uid == uid }
            } else {
                friends + friend
            }
        }
        selectedCount.value = selectedFriends.value.size
    }

    /**
     * true selects every listed friend in friendsState order; false clears the selection.
     */
    private fun toggleAllFriends(selected: Boolean) {
        selectedFriends.value =
            if (selected) {
                friendsState.value
            } else {
                emptyList()
            }
        selectedCount.value = selectedFriends.value.size
    }

    /**
     * Saves the mode and selected uids as defaults before sharing, so they persist even if no
     * share follows. The upload runs only from the modal tab with a check-in held; otherwise the
     * sheet just closes.
     */
    private fun shareCheckIn(mode: ShareCheckInMode): Job = viewModelScope.launch {
        val updatedPrefs = sharingPreferences.value.copy(
            lastShareMode = mode,
            sharedUidFriends = selectedFriends.value.map { it.uid }
        )
        dataStoreManager.setSharingPreferences(updatedPrefs)
        if (tab == ShareTab.MODAL && checkInToShare.value != null) ShareCheckInAction(this@ShareCheckInViewModel)(mode) else popBackStack(null, false)
    }

    /**
     * Stores only the mode; copy keeps every other field of the current preferences.
     */
    private fun onSetShareMode(mode: ShareCheckInMode): Job = viewModelScope.launch {
        val newState = sharingPreferences.value.copy(
            lastShareMode = mode
        )
        dataStoreManager.setSharingPreferences(newState)
    }

    /**
     * Only the settings tab logs CHECK_IN_NOT_SHARED with the total friend count; both branches
     * then pop the back stack.
     */
    fun navBackClicked() {
        when (tab) {
            ShareTab.SETTINGS -> {
                analytics.log(
                    AnalyticsEvent.CHECK_IN_NOT_SHARED,
                    mapOf(
                        "number_friends_total" to friendsState.value.size
                    )
                )
                popBackStack(null, false)
            }

            else -> {
                popBackStack(null, false)
            }
        }
    }

    /**
     * Sets only alwaysAskToShare, keeping the rest of the current preferences.
     */
    private fun mutateAlwaysAskShareState(cansedt: Boolean): Job = viewModelScope.launch {
        dataStoreManager.setSharingPreferences(sharingPreferences.value.copy(alwaysAskToShare = cansedt))
    }

    /**
     * Sends OnQuestionIconClicked from a coroutine; collectShareCheckInState turns each one into a
     * toggle of the showing state.
     */
    private fun questionIconClicked() {
        viewModelScope.launch {
            sendEvent(ShareCheckInState.OnQuestionIconClicked)
        }
    }

    private fun setOneOffShareSettings() {
        // Raised before the save starts so isUpdating reports busy while it runs.
        sharePreferencesUpdated.value = true
        // The chosen friends go to this check-in only; the sheet closes once they are stored.
        viewModelScope.launch { app.checkin.share.OneOffSettingsSaver(this@ShareCheckInViewModel)() }
    }

    /**
     * Saves the selection as the default sharedUidFriends without changing the mode or closing the
     * sheet.
     */
    fun updateDefaultSharingPreferences() {
        viewModelScope.launch {
            val userState = sharingPreferences.value.copy(sharedUidFriends = selectedFriends.value.map { it.uid })
            dataStoreManager
                .setSharingPreferences(
                    userState
                )
        }
    }

    // What app.checkin.share.ShareCheckInAction (the upload of the check-in shared from the modal) reads.

    /** The check-in the session repository holds for sharing. */
    internal val checkInToShare: StateFlow<CheckInWrapper?> = sharedCheckInRepository.checkIn

    internal val loggedUserFlow: StateFlow<LoggedUser?> get() = currentUser

    /** The moods of the check-in to share (first, then the second one). */
    internal val moods: StateFlow<List<Mood>> get() = sharesFlow

    internal val checkInRepository: GroupRepository get() = groupRepository

    internal val analyticsLogger: AnalyticsLogger get() = analytics

    internal val allFriends: StateFlow<List<Friend>> get() = friendsState

    /** Closes the sheet: nothing (more) to share. */
    internal fun finishShare() = popBackStack(null, false)

    /** The share ended: an error's [message] (else a generic one) shows as a toast; the sheet closes. */
    internal fun showMessage(message: String?, isError: Boolean) {
        if (isError) Toast.makeText(application, message ?: application.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
        // The sheet closes in both cases, so it never stays open after a result is reported.
        finishShare()
    }

    /**
     * Only one event type exists, so the when in collectShareCheckInState needs no else branch.
     */
    sealed class ShareCheckInState {
        data object OnQuestionIconClicked : ShareCheckInState()
    }
}
