/*
 * Holds the friends home state and actions: auth, data store, group and check-in flows become
 * StateFlows and mutable fields, bundled with handler references into FriendHomeUiState for the
 * screen. The init block derives the friend list from the current user and the share items from
 * that list, and starts the enter-code dialog, get-started and deep-link add-friend steps once
 * auth and user data arrive. Handlers launch repository flows in viewModelScope and answer with
 * one-shot Events or routes sent through the NavEventSender. Adding a friend takes two steps:
 * onAddFriend looks a code up into addFriendState, then onConfirmAddFriend adds by the stored
 * input.
 */
package org.lanmenia.telviren.screens.home.friends.home

import auth.user.AuthUserService
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.GroupSource as EmojiRepository
import app.repository.StringResources
import app.repository.UserRepository
import app.repository.CheckInRepository as CheckInDataRepository
import app.groups.GroupRepository
import app.util.BaseViewModel
import app.education.EducationManager
import app.share.mapUntilChange
import app.share.stateInWhileSubscribed as toStateFlow
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.modal.SharedModalRepository
import app.checkins.CheckInRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkin4.CheckInShareHost
import app.friends.FriendShareItem
import app.friends.FriendInviteRoute
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.data.converter.FriendshipStatus
import app.friends.AddFriendJob
import app.friends.AcceptFriendshipRequestJob
import app.friends.ReactToFeelingAction
import app.friends.ReplyAnalyticsCoroutine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.converter.Friend
import auth.AuthRepository
import app.friends.data.UserCodeRepository
import app.remote2.ProfileSource
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.util.SharedTransitionElement
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import app.friends2.MyFeelingRoute
import app.navigation.routes.FriendAccountSettingsRoute
import app.remote2.Resource
import friend.closeup.FriendCloseUpRoute
import friend.closeup.buildRoute
import kotlinx.coroutines.flow.collect
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailRoute

/**
 * The opt-in covers flatMapLatest, used to follow the current user's friends.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class FriendHomeViewModel(
    authRepository: AuthRepository,
    val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    val userCodeRepository: UserCodeRepository,
    private val localNudgeService: ProfileSource,
    val resourceManager: StringResources,
    private val educationManager: EducationManager,
    val sharedModalRepository: SharedModalRepository,
    private val sharedFriendRepository: CheckInShareHost,
    private val sharedCheckInRepository: CheckInRepository,
    val log: AnalyticsLogger,
    val dataStoreManager: DataStoreManagerImpl,
    emojiRepository: EmojiRepository,
    authUserService: AuthUserService,
    checkInRepository: CheckInDataRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<FriendHomeViewModel.Event>(), NavigationHost {

    /**
     * The NavigationHost overrides below only delegate to this sender, and every navigateTo in
     * this class goes through it.
     */
    private val navigator = NavEventSender()

    // Friend code handed over by a deep link
    private val deepLinkFriendCode: StateFlow<String?> = savedStateHandle
        .getStateFlow<String?>("friendCode", null)
        .map { it?.trim() }
        .flowOn(Dispatchers.IO)
        .toStateFlow(viewModelScope, null)

    /**
     * Read once at construction and not observed; onConfirmAddFriend passes it along, null when
     * the route carried no token.
     */
    val inviteToken: String? = savedStateHandle["inviteToken"]

    /**
     * Null until the auth user service first emits; the flows below filter nulls, so they wait for
     * a user.
     */
    val currentUser: StateFlow<LoggedUser?> =
        authUserService.currentUser().toStateFlow(viewModelScope, null)

    /**
     * Null until both a user and an auth state have arrived; an anonymous user always yields
     * SignedOut, even when the repository reports a signed-in state.
     */
    private val authState: StateFlow<FriendHomeAuthState?> =
        combine(currentUser.filterNotNull(), authRepository.authState()) { user, state ->
            if (user.isAnonymous) FriendHomeAuthState.SignedOut else state
        }.toStateFlow(viewModelScope, null)

    /**
     * Empty until the data store emits, so an empty value can mean either not yet read or no code.
     */
    val myFriendCode: StateFlow<String> =
        dataStoreManager.userCode.toStateFlow(viewModelScope, "")

    /**
     * Holds the code as typed, untrimmed: onConfirmAddFriend sends this value, while the lookup
     * trims it.
     */
    val friendCodeInput = MutableStateFlow("")

    val myProfile = MutableStateFlow(Friend.empty())

    /** The friend the typed code names, looked up before the user confirms adding them. */
    val addFriendState = MutableStateFlow<Resource<Friend>?>(null)

    /**
     * The running code lookup, cancelled before each new lookup and on clear, so results for an
     * older code never overwrite addFriendState.
     */
    private var addFriendLookupJob: Job? = null

    val selectedFriend = MutableStateFlow<Friend?>(null)

    /**
     * Written only by the init block, from the group repository's friends of the current user.
     */
    val friends = MutableStateFlow<List<Friend>>(emptyList())

    val lastRefresh = MutableStateFlow(0L)

    val friendRequests = MutableStateFlow<List<Friend>>(emptyList())

    val latestCheckIn: StateFlow<CheckInAndDetails?> =
        checkInRepository.observeLatestCheckInDetails().toStateFlow(viewModelScope, null)

    val suggestedFriends = MutableStateFlow<List<Friend>>(emptyList())

    val sentRequests = MutableStateFlow<List<Friend>>(emptyList())

    /** Friendships still waiting for an answer (asked by or of the user): a code naming one is not added again. */
    val pendingRequests: StateFlow<List<Friend>> = friends
        .map { list -> list.filter { it.status != FriendshipStatus.ACCEPTED } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Rebuilt from friends with every loading flag false; setFriendLoading flips the flag for one
     * friend by uid.
     */
    val friendShareItems = MutableStateFlow<List<FriendShareItem>>(emptyList())

    private val emojis = emojiRepository.observeGroups()
        .flowOn(Dispatchers.IO)
        .toStateFlow(viewModelScope, emptyMap())

    private val friendNotificationsEnabled =
        dataStoreManager.friendNotificationsEnabled.toStateFlow(viewModelScope, false)

    /**
     * Built once, with positional arguments that must follow FriendHomeUiState's parameter order;
     * the screen reads these flows and calls the referenced handlers.
     */
    val uiState = FriendHomeUiState(
        authState,
        currentUser,
        friends,
        friendRequests,
        latestCheckIn,
        sentRequests,
        emojis,
        friendCodeInput,
        selectedFriend,
        myProfile,
        friendNotificationsEnabled,
        isLoading,
        eventFlow,
        ::mutateFriendNotificationFlag,
        ::onOpenShareMoodModal,
        ::onOpenAddFriendModal,
        ::navToSignInScreen,
        ::onReactToFeeling,
        ::onReplyToFeeling,
        ::onNudge,
        ::onAddFriend,
        ::onConfirmAddFriend,
        ::onClearFriendCode,
        ::onAcceptFriendshipRequest,
        ::onDenyFriendshipRequest,
        ::onUndoFriendshipRequest,
        ::onOpenNudgeDialog,
        ::onOpenReactToFeelingDialog,
        ::onOpenReplyToFeelingDialog,
        ::onOpenCloseUpLayoutModal,
        ::navToAccountSettings,
        ::onOpenCardDetail,
        ::navToMyFeelingModal,
    )

    init {
        // Each emission of friends or of the latest check-in replaces the share items, so a
        // loading flag set by onNudge is reset to false at that point.
        combine(friends, latestCheckIn) { friendList, _ ->
            friendShareItems.value = friendList.map { FriendShareItem(it, false) }
        }.launchIn(viewModelScope)

        // Re-evaluated whenever the auth state, the code or the seen flag changes; the event goes
        // out only for a user who is not signed out, has no code and has not seen the intro.
        combine(
            authState.filterNotNull(),
            myFriendCode,
            dataStoreManager.friendIntroModalDisplayed,
        ) { state, code, seenDialog ->
            // An empty code may be the placeholder from before the store is read: the stored one is asked then
            if (state != FriendHomeAuthState.SignedOut && code.ifEmpty { dataStoreManager.userCode.first() }.isEmpty() && !seenDialog) {
                sendEvent(Event.DisplayEnterFriendCodeDialog)
            }
        }.launchIn(viewModelScope)

        // The get-started intro (FriendHomeGetStartedLambda): a signed-in user with a name sees it
        // once, with the user's code; it stores the intro as shown (the seen flag read above), so
        // the enter-code dialog, too, is no longer offered on its own after it.
        combine(authState.filterNotNull(), currentUser.filterNotNull(), dataStoreManager.friendIntroModalDisplayed) { state, user, shown ->
            friendHomeGetStarted(if (state == FriendHomeAuthState.SignedIn) AuthResult.Authorized.instance else AuthResult.Unauthorized.instance, user.displayName.orEmpty(), shown)
        }.launchIn(viewModelScope)

        // A user without a uuid maps to an empty id; flatMapLatest drops the previous user's
        // friends subscription when the id changes.
        val userFriends = currentUser.filterNotNull()
            .map { it.uuid.orEmpty() }
            .flatMapLatest { userId -> groupRepository.friends(userId) }
        // The profile flow's value is unused: its emissions only re-assign the latest friend list,
        // so friends is written whenever either source emits.
        combine(userFriends, localNudgeService.getProfileFlow()) { friendList, _ ->
            friends.value = friendList
        }.launchIn(viewModelScope)

        // Opens the add-friend flow once a deep-linked code and a signed-in user are both present
        combine(
            deepLinkFriendCode.filterNotNull(),
            currentUser.filterNotNull().distinctUntilChangedBy { it.uuid },
            currentUser.filterNotNull().mapUntilChange { !it.displayName.isNullOrEmpty() },
        ) { code, user, onboarded ->
            if (onboarded) {
                // Runs only once friends onboarding is done. Until then the deep-linked code is
                // held back, and it is applied when the flag turns true.
                // The code is looked up and offered unless it is the user's own or a friend's
                // (FriendHomeNotificationsLambda); the deep link has already opened the friends tab.
                friendHomeNotifications(code, user, true)
            }
        }.launchIn(viewModelScope)

        // Logged once per view model instance, at construction.
        log.logEvent(AnalyticsEvent.FRIEND_LIST_VIEWED, null)
    }

    /**
     * The profile id is set before sending. Only Success or Error results pass, and either clears
     * the friend's loading flag, so a failed nudge ends loading without sending an event.
     */
    private fun nudge(friend: Friend) {
        localNudgeService.setProfileId(friend.uid)
        userRepository.sendNudge(friend.uid)
            .filter { it is Resource.Success || it is Resource.Error }
            .onEach {
                setFriendLoading(friend, false)
                if (it is Resource.Error) return@onEach
                // The nudge went through: the selection is cleared and the nudge logged
                // (FriendHomeViewModel$onNudge$1, NudgeSuspendLambda).
                selectedFriend.value = null
                log.logEvent(AnalyticsEvent.FRIEND_NUDGED, null)
                sendEvent(Event.SuccessfulNudge(friend.name))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Matches by uid, so every share item for that friend changes; a friend missing from the list
     * leaves it as it was.
     */
    fun setFriendLoading(friend: Friend, isLoading: Boolean) {
        val updated = friendShareItems.value.map { item ->
            if (item.friend.uid == friend.uid) item.copy(isLoading = isLoading) else item
        }
        friendShareItems.update { updated }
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

    /**
     * Only writes the store; friendNotificationsEnabled follows through its store flow.
     */
    fun mutateFriendNotificationFlag(enabled: Boolean): Job = viewModelScope.launch {
        dataStoreManager.setFriendNotificationsEnabled(enabled)
    }

    fun onOpenShareMoodModal() {
        // Logged on every tap (FriendHomeShareCheckInAction).
        log.logEvent(AnalyticsEvent.FRIEND_SHARE_SCREEN_VIEWED, null)
        navigateTo(MyFeelingRoute.route, false)
    }

    fun onOpenAddFriendModal() {
        viewModelScope.launch { openAddFriendModal() }
    }

    fun navToSignInScreen() {
        navigateTo(SignInRoute.buildRouteWithOrigin(EntryOrigin.FRIENDS), false)
    }

    fun onReactToFeeling(friend: Friend, emoji: String): Job = viewModelScope.launch {
        ReactToFeelingAction(friend, this@FriendHomeViewModel, emoji).run()
    }

    /**
     * The reply flow is collected to its end inside the job, with each emission passed first to
     * the analytics coroutine; a missing check-in id is sent as an empty string.
     */
    fun onReplyToFeeling(friend: Friend, message: String): Job = viewModelScope.launch {
        groupRepository.replyToFeeling(friend.documentId, friend.uid, friend.friendCheckInId.orEmpty(), message).onEach(ReplyAnalyticsCoroutine(null, message, friend, this@FriendHomeViewModel) as suspend (Any?) -> Unit).collect()
    }

    /**
     * The flag is set before the request so the card shows loading at once; nudge clears it on
     * Success or Error.
     */
    fun onNudge(friend: Friend) {
        setFriendLoading(friend, true)
        nudge(friend)
    }

    /**
     * Each call replaces the earlier lookup. The code is trimmed for the lookup, so " ab12 " is
     * looked up as "ab12" while the input keeps the spaces, and each token emitted is run through
     * AddFriendJob in order, with its results written to addFriendState.
     */
    fun onAddFriend(code: String) {
        friendCodeInput.value = code
        addFriendLookupJob?.cancel()
        addFriendLookupJob = userCodeRepository.observeInviteToken(code.trim())
            .flatMapConcat { AddFriendJob(it, this).run() }
            .onEach { addFriendState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * Adds by the stored input, not by the looked-up friend. On Success it sends FriendAdded and
     * logs the invite, on Error it keeps only the message in addFriendState, and it ignores other
     * results.
     */
    fun onConfirmAddFriend() {
        userCodeRepository.addFriendByCode(friendCodeInput.value, inviteToken)
            .onEach { if (it is Resource.Success) sendEvent(Event.FriendAdded) else if (it is Resource.Error) addFriendState.value = Resource.Error(it.message) }
            .onEach { if (it is Resource.Success) log.logEvent(AnalyticsEvent.FRIEND_INVITE_SENT, null) }
            .launchIn(viewModelScope)
    }

    /**
     * Cancels first, so a lookup still running cannot refill addFriendState after it is reset to
     * null.
     */
    fun onClearFriendCode() {
        addFriendLookupJob?.cancel()
        friendCodeInput.value = ""
        addFriendState.value = null
    }

    /**
     * With no current user the response goes out with an empty user id; each result of the
     * response flow is handed to AcceptFriendshipRequestJob.
     */
    fun onAcceptFriendshipRequest(friend: Friend) {
        val userId = currentUser.value?.uuid ?: ""
        groupRepository.respondToRequest(friend.documentId, userId, true)
            .onEach { AcceptFriendshipRequestJob(it, this, friend).run() }
            .launchIn(viewModelScope)
    }

    /**
     * The denial is logged at once, without waiting for the response flow, which is launched and
     * whose results are not read.
     */
    fun onDenyFriendshipRequest(friend: Friend) {
        val userId = currentUser.value?.uuid ?: ""
        groupRepository.respondToRequest(friend.documentId, userId, false).launchIn(viewModelScope)
        log.logEvent(AnalyticsEvent.FRIEND_INVITE_DENIED, null)
    }

    /**
     * The cancel flow is launched without reading its results, and the revoke is logged whatever
     * the outcome.
     */
    fun onUndoFriendshipRequest(friend: Friend) {
        groupRepository.cancelRequest(friend.documentId).launchIn(viewModelScope)
        // Withdrawing a sent request revokes the invite (FeelingActionHandler, kind 1).
        log.logEvent(AnalyticsEvent.FRIEND_INVITE_REVOKED, null)
    }

    fun onOpenNudgeDialog(friend: Friend) {
        selectedFriend.value = friend
        sendEvent(Event.DisplayNudgeDialog)
    }

    fun onOpenReactToFeelingDialog(friend: Friend) {
        sendEvent(Event.DisplayReactToFeelingDialog(friend))
    }

    fun onOpenReplyToFeelingDialog(friend: Friend) {
        sendEvent(Event.DisplayReplyToFeelingDialog(friend))
    }

    fun onOpenCloseUpLayoutModal(friend: Friend) {
        navigateTo(FriendCloseUpRoute.buildRoute(friend), false)
    }

    /**
     * The friend goes to the share host before navigating, so the detail route carries only the
     * transition element.
     */
    fun onOpenCardDetail(friend: Friend, element: SharedTransitionElement) {
        sharedFriendRepository.accept(friend)
        // Logged before navigating (ToolsActionHandler, kind 1).
        log.logEvent(AnalyticsEvent.FRIEND_VIEWED, null)
        navigateTo(FriendShareDetailRoute.buildRoute(element), false)
    }

    fun navToAccountSettings() {
        navigateTo(FriendAccountSettingsRoute.accountSettings.route, false)
    }

    /** Creates an invite of the user and hands its link (with the user's code) to the share sheet. */
    fun onShareInvite(): Job = viewModelScope.launch {
        // A null token ends the job with no event; myFriendCode may still be empty here if the
        // store has not been read.
        val token = userCodeRepository.createFriendInvite() ?: return@launch
        sendEvent(Event.ShareInvite(FriendInviteRoute.inviteLink(myFriendCode.value, token)))
    }

    fun navToMyFeelingModal() {
        // The same share screen as onOpenShareMoodModal (the friends tab's "my feeling" button).
        log.logEvent(AnalyticsEvent.FRIEND_SHARE_SCREEN_VIEWED, null)
        navigateTo(MyFeelingRoute.route, false)
    }

    /**
     * One-shot events sent through sendEvent. The react and reply dialogs carry their friend,
     * while the nudge dialog relies on selectedFriend being set first.
     */
    sealed class Event {
        data object AddFriendFromDeepLink : Event()
        data object DisplayEnterFriendCodeDialog : Event()
        data object DisplayNudgeDialog : Event()
        data class DisplayReactToFeelingDialog(val selectedFriend: Friend) : Event()
        data class DisplayReplyToFeelingDialog(val selectedFriend: Friend) : Event()
        data object FriendAdded : Event()
        data class SuccessfulNudge(val friendName: String) : Event()
        data class ShareInvite(val link: String) : Event()
    }
}
