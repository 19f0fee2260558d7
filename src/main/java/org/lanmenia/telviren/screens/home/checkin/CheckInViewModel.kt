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
import repository.CheckInRepository
import app.repository.JourneyRepository
import app.repository.NotificationSettingsRepository
import sharedcheckins.SharedCheckInRepository
import timber.log.Timber
import tools.repository.ToolsRepository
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
        stateInWhileSubscribed(viewModelScope,0)

    private val todayCheckInCount = MutableStateFlow(0)

    /**
     * mapLatest abandons filtering of an older step list once a newer one arrives; filtering runs
     * on Dispatchers.Default.
     */
    val journeySteps = journeyRepository.journeyState.map { it.steps }.mapLatest { steps ->
        withContext(Dispatchers.Default) {
            steps.filterNot { it.isCompleted }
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
        .onEach { refreshTodayCheckIns() }
        .catch { e ->
            if (e is CancellationException) throw e
            Timber.e(e, "Make sure check ins are always getting a match in fetched tables or even dummy values")
        }
        .stateInWhileSubscribed(
            viewModelScope,
            listOf()
        )
        /**
         * Holds AiSettings(0) until the first value from getAiSettings arrives in init.
         */
        private val aiSettings = MutableStateFlow(AiSettings(0))
    private val shouldDisplayReflectButton = aiSettings.map { settings ->
        settings.isAllowed
    }.stateInWhileSubscribed(viewModelScope, false)

    /**
     * isReflectTooltipShown is read only when aiSettings emits, so changing the flag alone does
     * not update this state.
     */
    private val isAiWeeklyReviewEnabled = aiSettings.map { settings ->
        settings.isWeeklyReviewEnabled && !isReflectTooltipShown
    }.
    stateInWhileSubscribed(viewModelScope,false)

    private val dayStreaks = MutableStateFlow(listOf<CheckInAndDetails>())

    /**
     * Feed order is today's check-ins, then history, then unfinished journey steps; all three
     * sources hold an initial value, so the first combined list can be empty.
     */
    val feedItems = combine(checkInHistory, journeySteps, todayCheckIns) { checkInHistory, journeySteps, todayCheckIns ->
        val items = mutableListOf<FeedItem>()
        items.addAll(todayCheckIns)
        items.addAll(checkInHistory)
        items.addAll(journeySteps)
        items
    }.stateInWhileSubscribed(viewModelScope,listOf())

    /**
     * Starts as null, meaning the count is not known yet, which differs from false for zero
     * reminders.
     */
    private val reminderCount = reminderRepository.getCount().map { count -> count > 0 }.stateInWhileSubscribed(viewModelScope,null)
    val uiState = CheckInUiState(
        states = eventFlow,
        displayDayStreak = todayCheckInCount,
        uniqueFeelingCount = uniqueFeelings,
        todaysCheckIns = dayStreaks,
        feedItems = feedItems,
        reflectButton = isAiWeeklyReviewEnabled,
        aiWeeklyReviewStats = shouldDisplayReflectButton,
        refreshTodaysCheckIns = this::refreshTodayCheckIns,
        onCheckInClick = this::navToCheckInDetailScreen,
        onChangeSuggestions = this::navToToolSuggestions,
        onReflectClick = this::navToReflect,
        onSpecialClicks = this::onMilestoneClick,
        journeySteps = reminderCount,
        usingNotificationService = usingNotificationService,
        turnOffRemindersClick = this::turnOffLocalReminders,
        onStartClick = this::onNewCheckInClick,
        onBackClick = this::popBackStack,
        onViewWeeklyHistoryClick = this::navToSettingsScreen,
        onViewUniqueFeelingsClick = this::navToUniqueFeelingScreen,
        onViewAllDayStreakClick = this::navToDayStreakScreen,
        onViewAllWeekStreakClick = this::navToWeeklyReviewScreen,
            onDeleteCheckIn = this::onDeleteCheckIn,
            onNavigateToScreen = this::navigate
    )

    /**
     * Declared after aiSettings so that property is initialized before collection starts; this
     * collection lasts for the whole viewModelScope, unlike the while-subscribed flows.
     */
    init {
        reflectRepository.getAiSettings().onEach { settings -> aiSettings.value = settings }.launchIn(viewModelScope)
    }

    var isReflectTooltipShown = false
    /**
     * Does nothing without a pending route. Otherwise the navigation back to that route travels
     * inside the event, so the screen handles ScrollToTop before navigating.
     */
    override fun checkPendingNavigation() {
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

    fun navigate(route: String, multi: Boolean) {
        navigator.navigateTo(route, multi)
    }
    override fun popBackStack(route: String?, multi: Boolean) = navigator.popBackStack(route, multi)
    override val navigationEvents get() = navigator.navigationEvents
    override fun onNavigationHandled(screen: NavigationEvent) = navigator.onNavigationHandled(screen)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
