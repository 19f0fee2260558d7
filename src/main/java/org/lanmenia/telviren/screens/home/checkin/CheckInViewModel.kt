package org.lanmenia.telviren.screens.home.checkin

import androidx.lifecycle.viewModelScope
import auth.user.AuthUserService
import app.datastore.DataStoreManagerImpl
import app.data.converter.FeedItem
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import pendingnavigation.PendingNavigationRepository
import repository.reflect.CheckInDao
import app.repository.CheckInRepository
import app.repository.JourneyRepository
import app.repository.NotificationSettingsRepository
import app.checkins.CheckInRepository as SharedCheckInRepository
import android.util.Log
import androidx.lifecycle.Lifecycle
import app.checkin.deleteCheckIn
import app.checkin.turnOffLocalReminders
import app.checkin2.NewCheckInDestination
import journeymap.MapRoutes
import app.streak.DayStreakType
import app.streaks.uniquegrid.UniqueFeelingsDestination
import checkin.detail.nav.CheckInDetailDestination
import java.time.LocalDate
import kotlinx.coroutines.launch
import tools.repository.ToolsRepository
import app.checkin.FeedItemsBuilder
import app.checkin.GallaLiaNavigation
import app.checkin.WeeklyModel
import app.checkin.allCheckIns
import kotlinx.coroutines.flow.first
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import analytics.AnalyticsEvent
import app.checkin.ReflectIntroRoute
import app.flow.ReflectWriteDestination
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import org.lanmenia.telviren.screens.postcheckin.reflect.write.EntryPoint
import app.util.BaseViewModel
import kotlin.coroutines.cancellation.CancellationException

class CheckInViewModel(
    val pendingNavigationRepository: PendingNavigationRepository,
    val log: AnalyticsLogger,
    val appSettings: DataStoreManagerImpl,
    val toolsRepository: ToolsRepository,
    val checkInRepo: CheckInRepository,
    val sharedCheckInRepository: SharedCheckInRepository,
    val authUserService: AuthUserService,
    val reflectRepository: CheckInDao,
    journeyRepository: JourneyRepository,
    reminderRepository: NotificationSettingsRepository
) : BaseViewModel<CheckInViewModel.UiEvent>(), NavigationHost {
    private val navigator = NavEventSender()

    sealed class UiEvent {
        data class ScrollToTop(val callback: () -> Unit): UiEvent()
        data object DisplayReflectTooltip : UiEvent()
        data object DisplayReflectEnableModal: UiEvent()
    }



    private val usingNotificationService = appSettings
        .getDailyReminderEnabled()
        .stateInWhileSubscribed(
            viewModelScope,
            false
        )
    private val uniqueFeelings = checkInRepo.observeUniqueFeelings().
        stateInWhileSubscribed(viewModelScope,listOf())

    private val todayCheckInCount = MutableStateFlow(0)

    /**
     * mapLatest abandons filtering of an older step list once a newer one arrives; filtering runs
     * on Dispatchers.Default.
     */
    val journeySteps = journeyRepository.journeyState.mapLatest { steps ->
        withContext(Dispatchers.Default) {
            steps.filter { it.isComplete }
        }
    }.stateInWhileSubscribed(viewModelScope, listOf())

    val todayCheckIns = MutableStateFlow<List<FeedItem>>(
        listOf()
    )

    /**
     * distinctUntilChanged keeps refreshTodayCheckIns from running again for an identical history
     * list. Cancellation is rethrown so scope shutdown is not logged; any other error is logged
     * and ends the source, leaving the last list in place.
     */
    val checkInHistory = checkInRepo
        .observeCheckInsWithDetails()
        .distinctUntilChanged()
        .onEach { refreshTodayCheckIns(it) }
        .catch { e ->
            if (e is CancellationException) throw e
            Log.e("CheckInViewModel", "Make sure check ins are always getting a match in fetched tables or even dummy values", e)
        }
        .stateInWhileSubscribed(
            viewModelScope,
            listOf()
        )
        /**
         * Holds AiSettings(0) until the first value from getAiSettings arrives in init.
         */
        val aiSettings = MutableStateFlow(AiSettings())
    private val shouldDisplayReflectButton = aiSettings.map { settings ->
        settings.isAIEnabled
    }.stateInWhileSubscribed(viewModelScope, false)

    /**
     * isReflectTooltipShown is read only when aiSettings emits, so changing the flag alone does
     * not update this state. The feed's cards offer Reflect by it: with the AI on, or off while it was refused
     * fewer than two times (the first commit's rule, app/checkin/AiSettingsFlow.kt; from then on the enable modal).
     */
    private val isAiWeeklyReviewEnabled = aiSettings.map { settings ->
        (settings.isAIEnabled || settings.rejectEnableCount < 2) && !isReflectTooltipShown
    }.
    stateInWhileSubscribed(viewModelScope,false)

    private val dayStreaks = MutableStateFlow(listOf<CheckInAndDetails>())

    /** The number of check-ins and the past weeks with a weekly review (feed cards); allCheckIns sets them. */
    val countState = MutableStateFlow(0)
    val weeklyData = MutableStateFlow(listOf<WeeklyModel>())

    /**
     * Check-ins, completed journey steps and weekly reviews, newest first (FeedItemsBuilder); all three
     * sources hold an initial value, so the first combined list can be empty.
     */
    val feedItems = combine(checkInHistory, journeySteps, weeklyData,
        FeedItemsBuilder(4, null) as suspend (List<CheckInAndDetails>, List<UserJourneyStep>, List<WeeklyModel>) -> List<FeedItem>
    ).stateInWhileSubscribed(viewModelScope,listOf())

    /**
     * Starts as null, meaning the count is not known yet, which differs from false for zero
     * reminders.
     */
    private val reminderCount = reminderRepository.getCount().map { count -> count > 0 }.stateInWhileSubscribed(viewModelScope,null)
    private val reminderSlots = reminderRepository.getCount().map { count -> count.takeIf { it > 0 } }.stateInWhileSubscribed(viewModelScope, null)
    val uiState = CheckInUiState(
        eventsFlow = eventFlow.filterIsInstance(),
        dayStreaks = todayCheckInCount,
        uniqueFeelings = uniqueFeelings,
        todaysCheckIns = dayStreaks,
        feedItems = feedItems,
        shouldDisplayReflectButton = isAiWeeklyReviewEnabled,
        isAiWeeklyReviewEnabled = shouldDisplayReflectButton,
        refreshTodayCheckIns = this::refreshTodayCheckIns,
        onCheckInClick = this::navToCheckInDetailScreen,
        onToolButtonClick = this::navToToolSuggestions,
        onReflectButtonClick = this::navToReflect,
        onMilestoneClick = this::onMilestoneClick,
        reminderCount = reminderSlots,
        usingNotificationService = usingNotificationService,
        turnOffLocalReminders = this::turnOffLocalReminders,
        onNewCheckInClick = this::onNewCheckInClick,
        onNavBackClick = { popBackStack() },
        onSettingBtnClick = this::navToSettingsScreen,
        onUniqueFeelingsClick = this::navToUniqueFeelingScreen,
        onDayStreaksClick = this::navToDayStreakScreen,
        onWeekLyReviewClick = this::navToWeeklyReviewScreen,
            onDeleteCheckIn = this::onDeleteCheckIn,
            navigate = this::navigate,
        onCheckInReflectClick = this::onReflectQuickAction,
        onCheckInToolsClick = this::onToolsQuickAction,
        onWeeklyReviewClick = GallaLiaNavigation(this),
    )

    /**
     * Declared after aiSettings so that property is initialized before collection starts; this
     * collection lasts for the whole viewModelScope, unlike the while-subscribed flows.
     */
    init {
        reflectRepository.getAiSettings().onEach { settings -> aiSettings.value = settings }.launchIn(viewModelScope)
        // The reflect enable modal or tooltip is sent once, when the settings call for it.
        aiSettings.onEach { settings -> handleReflectInstructionsVisibility(settings, this) }.launchIn(viewModelScope)
    }

    var isReflectTooltipShown = false
    /**
     * Does nothing without a pending route. Otherwise the navigation back to that route travels
     * inside the event, so the screen handles ScrollToTop before navigating.
     */
    fun checkPendingNavigation() {
        val route = pendingNavigationRepository.getPendingRoute()
        if (route != null) {
            val callback = { navigator.navigateTo(route) }
            sendEvent(
                UiEvent.ScrollToTop(
                    callback
                )
            )
        }
    }

    fun navigate(route: String, multi: Boolean = false) {
        navigator.navigateTo(route, multi)
    }
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    /** Keeps only the check-ins created today (the header row) and their count; [history] is the feed's list (the
     *  new one while it is being emitted: the state still holds the one before). */
    fun refreshTodayCheckIns(history: List<CheckInAndDetails> = checkInHistory.value) {
        val today = LocalDate.now()
        val checkIns = history.filter { it.checkIn.localCreatedAt.toLocalDate() == today }
        dayStreaks.value = checkIns
        todayCheckInCount.value = checkIns.size
    }

    /**
     * Opens the check-in's detail: the session repository holds the tapped check-in for the detail's pager (as the
     * filtered list's OnCheckInClickSuspend does); a check-in not in the feed opens nothing.
     */
    fun navToCheckInDetailScreen(checkInId: Long) {
        val details = checkInHistory.value.firstOrNull { it.checkIn.id == checkInId } ?: return
        sharedCheckInRepository.saveCheckInDetails(details)
        navigateTo(CheckInDetailDestination.createRoute(checkInHistory.value.indexOf(details), checkInId, false), false)
    }

    /** Tool suggestions for the latest check-in; without one, the tools tab. */
    fun navToToolSuggestions() {
        val latest = checkInHistory.value.maxByOrNull { it.checkIn.localCreatedAt }
        navigateTo(if (latest != null) "regulate/suggestions/${latest.checkIn.id}" else "tools", false)
    }

    fun navToReflect() = navigateTo("reflect", false)

    /**
     * A check-in card's Reflect action: with the AI on, reflection on that check-in when signed in, else sign-in for
     * reflect; with the AI off, the reflect terms (intro).
     */
    fun onReflectQuickAction(checkIn: CheckInAndDetails) {
        if (aiSettings.value.isAIEnabled) {
            if (authUserService.isSignedIn()) {
                navigateTo(ReflectWriteDestination.buildRoute(checkIn.id, EntryPoint.QUICK_ACTION), false)
            } else {
                navigateTo(SignInRoute.buildRouteWithOrigin(EntryOrigin.REFLECT), false)
            }
        } else {
            navigateTo(ReflectIntroRoute.route, false)
        }
    }

    /** A check-in card's Tools action: logged, then the regulation suggestions for that check-in. */
    fun onToolsQuickAction(checkIn: CheckInAndDetails) {
        log.logEvent(AnalyticsEvent.QUICK_ACTION_TAPPED, mapOf("quick_action" to "Tools"))
        navigateTo("regulate/suggestions/" + checkIn.id, false)
    }

    fun onMilestoneClick() = navigateTo(MapRoutes.Destination.route, false)

    fun turnOffLocalReminders() {
        viewModelScope.launch(exceptionHandler) { turnOffLocalReminders(this@CheckInViewModel) }
    }

    fun onNewCheckInClick() {
        // The count is the history size at click time, e.g. 3 entries logs checkin_count 3.
        log.logEvent(AnalyticsEvent.CHECK_IN_STARTED, mapOf("checkin_count" to checkInHistory.value.size))
        navigateTo(NewCheckInDestination.NewCheckIn.route, false)
    }

    fun navToSettingsScreen() = navigateTo("root_settings", false)

    fun navToUniqueFeelingScreen() = navigateTo(UniqueFeelingsDestination.INSTANCE.route, false)

    fun navToDayStreakScreen() = navigateTo(DayStreakType.DAY_STREAK.route, false)

    fun navToWeeklyReviewScreen() = navigateTo("AiGallaLia/0", false)

    fun onDeleteCheckIn(checkInId: Long) {
        viewModelScope.launch(exceptionHandler) { deleteCheckIn(this@CheckInViewModel, checkInId) }
    }

    /** Each time the tab is shown: the home page view is logged, the weekly reviews and the latest check-in's tools are ready. */
    override fun onStart() {
        viewModelScope.launch(exceptionHandler) { allCheckIns(this@CheckInViewModel, checkInRepo.observeCheckInsWithDetails().first()) }
    }

    /** Each time the tab is shown again, a route left pending (e.g. by a tool) is opened. */
    override fun onResume() = checkPendingNavigation()

    /** The screen's lifecycle events go to the view model's onStart/onResume/onStop. */
    fun handleLifecycle(event: Lifecycle.Event) = dispatchLifecycleEvent(event)
}
