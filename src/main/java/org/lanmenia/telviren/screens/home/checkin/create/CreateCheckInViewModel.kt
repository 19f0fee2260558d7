/*
 * Holds the state for creating a check-in and shares finished check-ins automatically. The mood
 * step, category, focused mood and list items live in MutableStateFlows. These are exposed
 * unchanged through one CreateCheckInUiState, whose callbacks are helper objects built with this
 * view model so they can read and write those flows. Creation starts loading items in the
 * background and clears the shared check-in repository; navigation calls are forwarded to a
 * NavEventSender.
 */
package org.lanmenia.telviren.screens.home.checkin.create

import androidx.lifecycle.viewModelScope
import auth.user.AuthUserService
import app.util.BaseViewModel
import app.checkin2.CategorySelectHandler
import app.checkin2.NavigateToIxmeRen
import app.checkin2.ResetMoodSelectionAction
import app.checkin2.StartQuickSaveAction
import app.checkin2.autoShareCheckIn
import app.checkin2.loadZalbeNor
import app.checkin2.onFocusMood
import app.checkin.CheckInSuggestionsAction
import app.ui.graphics2.MoodSelectStep
import app.datastore.DataStoreManagerImpl as SharingPreferencesManager
import app.education.EducationManager
import app.groups.GroupRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import app.mood.grid.MoodItem
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.repository.CheckInRepository
import app.repository.JourneyRepository
import app.repository.MoodRepository
import app.checkins.CheckInRepository as SharedCheckInRepository

class CreateCheckInViewModel @Inject constructor(
    val moodRepository: MoodRepository,
    val educationManager: EducationManager,
    val checkInRepository: CheckInRepository,
    val journeyRepository: JourneyRepository,
    val sharedCheckInRepository: SharedCheckInRepository,
    val log: AnalyticsLogger,
    val groupRepository: GroupRepository,
    val preferencesManager: SharingPreferencesManager,
    val authUserService: AuthUserService
) : BaseViewModel<CreateCheckInViewModel.UiEvent>(), NavigationHost {

    /**
     * Shares the check-in with the friends saved in the sharing preferences,
     * if a user is logged in and both the friends and the share mode are set.
     */
    suspend fun submitCheckIn(checkIn: CheckInAndDetails) {
        // first() suspends for a single emission of each flow and then stops collecting, so later
        // changes do not affect this call.
        val loggedUser = authUserService.getLoggedUser().first()
        val loggedUserId = loggedUser?.uuid
        // Stays null without a logged-in user; the friend lookup runs whether or not sharing
        // preferences are set.
        val friendsCount = if (loggedUserId != null) groupRepository.getFriends(loggedUserId).size else null
        val preferences = preferencesManager.getSharingPreferences().first()
        val selectedFriendUids = preferences?.sharedUidFriends
        val shareMode = preferences?.lastShareMode
        if (loggedUserId != null &&
            selectedFriendUids != null &&
            shareMode != null
        ) {
            // The share flow is collected in viewModelScope, so submitCheckIn returns without
            // waiting and collection ends when the view model is cleared; each emitted result goes
            // to autoShareCheckIn with the same check-in and settings.
            groupRepository.shareCheckIn(loggedUserId, selectedFriendUids, checkIn, shareMode)
                .onEach { result ->
                    autoShareCheckIn(
                        viewModel = this@CreateCheckInViewModel,
                        checkInAndDetails = checkIn,
                        sharedUsersNames = selectedFriendUids,
                        sharedUsersSize = friendsCount,
                        shareVisibility = shareMode,
                        result = result
                    )
                }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Owns the navigation events; the NavigationHost overrides below only forward to it.
     */
    val navigator = NavEventSender()

    /** True while an automatic share of the saved check-in is running. */
    val isSharing = MutableStateFlow(false)

    /**
     * Every screen starts on the category step with nothing selected or focused and an empty item
     * list.
     */
    val viewState = MutableStateFlow(MoodSelectStep.CATEGORY)
    val selectedCategory = MutableStateFlow<MoodCategory?>(null)
    val focusedMood = MutableStateFlow<Mood?>(null)
    val zalbeNorItems = MutableStateFlow<List<MoodItem>>(emptyList())

    /**
     * Declared after the flows it wraps because Kotlin runs property initializers in order, so an
     * earlier declaration would pass nulls. The eventFlow filter keeps only UiEvent values, with
     * the type inferred from the eventsFlow parameter.
     */
    val uiState = CreateCheckInUiState(
        eventsFlow = eventFlow.filterIsInstance(),
        viewState = viewState,
        selectedCategory = selectedCategory,
        onCategorySelected = CategorySelectHandler(this),
        focusedMood = focusedMood,
        zalbeNorItems = zalbeNorItems,
        onNavigateToSearch = CheckInSuggestionsAction(this),
        onMoodSelected = NavigateToIxmeRen(this),
        onQuickSave = StartQuickSaveAction(this),
        onNavBackClick = ResetMoodSelectionAction(this),
        onFocusMood = { item -> viewModelScope.launch { onFocusMood(item) } }
    )

    /**
     * Runs after every property above is initialized, so LoadZalbeNorJob sees the finished state
     * holders.
     */
    init {
        // Launched, so clearAll below runs without waiting for the items to load.
        viewModelScope.launch {
            loadZalbeNor()
        }
        sharedCheckInRepository.clearAll()
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    /**
     * A getter, so it reads the navigator's flow on each access instead of storing it.
     */
    override val navigationEvents get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        this.navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navigator.navigateTo(route, popUpToStart)
    }

    /**
     * Screen-level events filtered out of eventFlow; DisplayQuickSaveTooltip makes the screen show
     * the quick-save tooltip.
     */
    sealed class UiEvent {
        data object DisplayQuickSaveTooltip : UiEvent()
    }
}
