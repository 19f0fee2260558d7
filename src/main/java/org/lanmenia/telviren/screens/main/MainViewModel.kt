package org.lanmenia.telviren.screens.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.bottomsheet.FriendShareState as SheetScreen
import app.checkin.share.CheckInShareRoute
import app.checkin.share.ShareTab
import app.datastore.DataStoreManagerImpl
import app.valralin.ValraLinRoute
import app.education.goals.CyvaVelRoute
import app.education.healthconnect.ScreensHealthConnectRoute
import screens.education.widgets.WidgetsEducationRoute
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.header.HeaderRoute
import app.main.MainViewState
import app.main.ResetCheckInInfoContinuation
import app.main.CheckInModalDelayCoroutine
import app.main.CheckInModalFlatMapSuspend
import app.main.NavigateToEmotions101Continuation
import app.main.LastStepCompletedLambda
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import app.main.NavigateHomeOrRouteFunction
import app.main.TermsPrivacyAcceptedContinuation
import app.main.UpdateWidgetsContinuation
import kotlinx.coroutines.CoroutineScope
import app.launch.LaunchRoute
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.distinctUntilChanged
import app.data.converter.JourneyItem
import kotlinx.coroutines.flow.flow
import dialog.AppDialogState
import education.shareemotions.ShareEmotionsEducationRoute
import app.modal.SharedModalRepository
import app.share.stateInWhileSubscribed as stateIn
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.remote2.RemoteConfigSource
import app.repository.JourneyRepository
import app.repository.ToggleState
import app.brivevex.BriveVexRoute
import app.util.BaseViewModel
import auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.bottomsheet.ToolsMenu
import app.bottomsheet.FriendModal
import app.education.DemographicSurveyModal
import app.education.DemographicSurveyModalAfter
import app.education.EducationManager
import app.education.EnableAIFeatureModal
import app.education.FriendsTabModal
import app.education.GoalsModal
import app.education.LessonCompletedModal
import app.education.ModalEducation as ModalType
import app.education.NotificationsModal
import org.lanmenia.telviren.util.educationmanager.PrivacyPolicy
import app.education.RequestAppReview
import app.education.ShareAppModal
import app.education.ShareCheckIn
import app.education.SyncHealth
import app.education.TermsOfUse
import app.education.TapToolsTooltip
import app.education.WidgetModal

/**
 * Hosts main-screen navigation, bottom-bar visibility and the education-modal queue. The
 * flatMapLatest, mapLatest and transformLatest calls require the coroutine opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel(internal val journeyRepository : JourneyRepository,
                       internal val educationManager: EducationManager,
                       internal val remoteConfigService: RemoteConfigSource,
                       internal val sharedModalRepository: SharedModalRepository,
                       internal val dataManager: DataStoreManagerImpl,
                       internal val log: AnalyticsLogger,
                       private val app : Application,
                       authRepository: AuthRepository,
                       deviceRepository: ToggleState
) : BaseViewModel<MainViewModel.UiEvent>(), NavigationHost {

    sealed class UiEvent {
        class ShowSheet(val sheetScreen: SheetScreen) : UiEvent()

        data object DisplaysToolsTooltip : UiEvent()

        data object PromptBiometricAuthentication : UiEvent()
    }

    val navigator = NavEventSender()

    /** The application the widgets are redrawn with (UpdateWidgetsContinuation). */
    val application: Application get() = app

    /** What the main screen's lifecycle hands on (MainViewModelLifecycleObserver). */
    class Actions(@JvmField val onDestroy: () -> Job)

    /** On the main screen's ON_DESTROY the widgets are redrawn (updateWidgets). */
    @JvmField
    val actions = Actions(onDestroy = ::updateWidgets)

    /** The app-wide dialog MainActivity shows; hidden until one is asked for. */
    private val _dialogState = MutableStateFlow(AppDialogState())
    val dialogState: StateFlow<AppDialogState> = _dialogState.asStateFlow()

    /** The toast message MainActivity shows and the flag it provides to the screens (LocalAppFlag). */
    class AppState {
        val isMessageVisible = MutableStateFlow(false)
        val messageText = MutableStateFlow("")
        val appFlag = MutableStateFlow(false)
    }

    val appState = AppState()

    fun dismissDialog() {
        _dialogState.update { it.copy(isVisible = false) }
    }

    /**
     * Reading this before setAuthenticationEntryPoint has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentRoute : String

    /** The route the app lock was asked from (setAuthenticationEntryPoint); null before that. */
    internal val authenticationEntryPoint: String?
        get() = if (::currentRoute.isInitialized) currentRoute else null

    private val bottomBarVisible = MutableStateFlow(false)

    internal val currentBottomSheet = MutableStateFlow<Any?>(null)


    /**
     * The state carries its own consume callbacks. Each one resets a single one-shot flag to
     * false.
     */
    private val viewState = MutableStateFlow(
        MainViewState(
            onConsumedSplashScreenEvent = ::onConsumedSplashScreenEvent,
            onConsumedNavButtonEvent = ::onConsumedNavButtonEvent,
            onConsumedPopupEvent = ::onConsumedPopupEvent
        )
    )
    val uiStateFlow = viewState.asStateFlow()

    internal val homeCurrentScreen = MutableStateFlow(false)


    override fun onStart() {
        viewModelScope.launch(Dispatchers.IO, block = OnStartCoroutine(this))
    }


    /**
     * Built once at construction. isEnabled() and getUid() are read only then, so later flag
     * fetches don't change those flows. journeyStep is the first step not yet notified. It is null
     * when the list is empty or every step is notified.
     */
    val uiState = MainUiState(eventFlow = eventFlow,
        homeCurrentScreen = homeCurrentScreen,
        journeyStep = journeyRepository.getJourneyState()
            .map { steps -> steps.filterNot { step -> !step.displayModal } }
            .mapLatest { steps -> steps.firstOrNull() }
            .stateIn(viewModelScope, null),
        lastStepCompleted = journeyRepository.getJourneyState()
            .mapLatest(LastStepCompletedLambda(2, null) as suspend (List<UserJourneyStep>) -> UserJourneyStep?)
            .stateIn(viewModelScope, null),

        currentBottomSheet = currentBottomSheet,
        showHealthConnectPermissionDialog =
            MutableStateFlow(remoteConfigService.isEnabled()),
        uid = MutableStateFlow(remoteConfigService.getUid()),
        bottomBarVisible = bottomBarVisible,
        shouldPromptHealthConnect = deviceRepository
            .shouldPromptHealthConnect().stateIn(viewModelScope, true),
        isHapticFeedbackEnabled = dataManager.hapticFeedbackEnabled.stateIn(viewModelScope, true),
        hideBottomBar = ::hideBottomBar,
        resetCheckInInfo = ::resetCheckInInfo,
        setHomeCurrentScreen = ::setHomeCurrentScreen,
        clearCurrentBottomSheet = ::clearCurrentBottomSheet,
        onWatchVideoClick = ::onWatchVideoClick,
        navigateToEmotions101 = ::navigateToEmotions101,
        onTermsPrivacyAccepted = ::onTermsPrivacyAccepted,
        triggerSplashScreenEndEvent = ::triggerSplashScreenEndEvent,
        selectTab = ::selectTab,
        onShareFriendCode = ::onShareFriendCode,
        navToBiometricAuthScreen = ::navToBiometricAuthScreen,
        setAuthenticationEntryPoint = ::setAuthenticationEntryPoint
    )

    init{

        // shows the pending education modal while the bottom bar is visible
        bottomBarVisible
            .filter { it }
            .flatMapLatest { educationManager.getPendingModal() }
            .filterNotNull()
            .onEach {
                // StateFlow drops repeated equal values, so only a false-to-true change restarts
                // this collection. Hiding the bar does not cancel it. handleRoute runs on
                // Dispatchers.IO because onEach sits above flowOn. A modal other than a policy, given while a
                // journey step's sheet is due or open, waits for the bar's next showing (under that sheet it was left
                // with the sheet's Start, shown and unseen). The step is read first: the sheet sets currentBottomSheet
                // before it clears the step's displayModal, so one of the two tells of it however the flows interleave.
                if (it != PrivacyPolicy && it != TermsOfUse.INSTANCE && (journeyRepository.getCurrentJourneyStep()?.displayModal == true || currentBottomSheet.value != null)) {
                    bottomBarVisible.first { visible -> !visible }; bottomBarVisible.first { visible -> visible }
                }
                handleRoute(it)
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // A journey step waiting for its sheet (displayModal, the first such step in journeyStep)
        // is shown as the lesson-completed sheet while the bottom bar is visible, not over a screen
        // opened from there (the chapter's video: hiding the bar makes the flow false); handleRoute
        // stores the step as shown, so the flow then goes back to false. Step 10 done before
        // Emotions 101 is unlocked shows its sheet too: closing it opens the certificate.
        bottomBarVisible
            .flatMapLatest { visible -> journeyRepository.getJourneyState().map { steps -> visible && (steps.any { it.displayModal } || steps.any { it.metadata == JourneyItem.STEP_10 && it.isComplete } && steps.none { it.metadata == JourneyItem.EMOTIONS_101 }) }.distinctUntilChanged() }
            .filter { it }
            .onEach { handleRoute(LessonCompletedModal.INSTANCE) }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // bottomBarVisible starts as false, so this check runs once at creation. It runs again
        // each time the bar goes from visible to hidden.
        bottomBarVisible
            .filter { !it }
            .transformLatest { emit(isVerificationRequired()) }
            .onEach { required ->
                if (required) {
                    sendEvent(UiEvent.PromptBiometricAuthentication)
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // shows the friend modals other screens ask for (SharedModalRepository) while the bottom
        // bar is visible
        @Suppress("UNCHECKED_CAST")
        val showFriendsModal = FriendsModalsCollector(null, this) as suspend (FriendModal) -> Unit
        bottomBarVisible
            .filter { it }
            .flatMapLatest { sharedModalRepository.observeModal() }
            .onEach { showFriendsModal(it) }
            .launchIn(viewModelScope)

        // A second after the check-in tab (home) shows with a new check-in count (read only while
        // home is the current screen, so a check-in saved elsewhere counts once home shows again),
        // the check-in popups run: the tools tooltip or the next check-in modal (CheckInPopupsEffect).
        // Home left within that second (the share screen a quick save opens) puts them off until
        // home shows again.
        homeCurrentScreen
            .flatMapLatest { flow { if (it) CheckInModalFlatMapSuspend(this@MainViewModel).invoke(this, it) } }
            .filterNotNull()
            .distinctUntilChangedBy { it.checkIns }
            .drop(1)
            .flatMapLatest { info -> homeCurrentScreen.transformLatest { if (it) { CheckInModalDelayCoroutine(this@MainViewModel).invoke(info); emit(info) } }.take(1) }
            .launchIn(viewModelScope)

        // authRepository is not kept as a property, so this is its only use.
        authRepository.init()

        // This runs on viewModelScope's default dispatcher, not IO. The tooltip event is sent at
        // most once per ViewModel.
        viewModelScope.launch {
            if (educationManager.shouldShowToolsTooltip()) {
                sendEvent(UiEvent.DisplaysToolsTooltip)
                // Its Once rule: the tooltip is not offered again.
                educationManager.didShow(TapToolsTooltip.INSTANCE)
            }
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

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    fun getUiState(): MainViewState {
        return viewState.value
    }

    fun navigate(route: String, closePreviousScreen: Boolean) {
        navigator.navigateTo(route, closePreviousScreen)
    }

    /**
     * Replaces the whole state. Callers build newState from getUiState(), so the read and the
     * write are separate steps.
     */
    fun updateUiState(newState: MainViewState) {
        viewState.update { newState }
    }

    /**
     * The value is inverted. Hiding triggers the verification check, and showing triggers the
     * pending-modal flow.
     */
    private fun hideBottomBar(hide: Boolean) {
        bottomBarVisible.value = !hide
    }

    /**
     * Every placed widget (check-in and friends) is redrawn with what the app stored meanwhile.
     * Not on viewModelScope: the view model is cleared with the activity.
     */
    private fun updateWidgets(): Job = CoroutineScope(Dispatchers.Default).launch {
        UpdateWidgetsContinuation(this@MainViewModel).invoke()
    }

    private fun resetCheckInInfo(): Job = viewModelScope.launch {
        ResetCheckInInfoContinuation(this@MainViewModel).invoke()
    }

    private fun setHomeCurrentScreen(isHome: Boolean) {
        homeCurrentScreen.update { isHome }
    }

    private fun clearCurrentBottomSheet() {
        currentBottomSheet.update { null }
        // The shown friend modal is done with, so it is not shown again.
        sharedModalRepository.setModal(null)
    }

    /**
     * Reads one snapshot of the journey. If no step matches (so no lesson video to open), nothing
     * happens and the popup flag stays set.
     */
    private fun onWatchVideoClick(step: Long) {
        viewModelScope.launch {
            val route = journeyRepository.getJourneyState().first()
                .firstOrNull { it.step == step }?.let { "journeyVideo/${it.step}" }
            if (route != null) {
                // The popup flag is cleared only when there is a route to navigate to.
                onConsumedPopupEvent()
                navigate(route, false)
            }
        }
    }

    private fun navigateToEmotions101(): Job = viewModelScope.launch {
        onConsumedPopupEvent()
        // Unlocks Emotions 101, then opens its screen (the certificate).
        NavigateToEmotions101Continuation(this@MainViewModel).invoke()
    }

    private fun onTermsPrivacyAccepted(modalType: ModalType): Job = viewModelScope.launch {
        educationManager.markModalCompleted(modalType)
        // The accepted update date (remote config) is stored too.
        TermsPrivacyAcceptedContinuation(modalType, this@MainViewModel).invoke()
    }

    private fun triggerSplashScreenEndEvent() {
        updateUiState(getUiState().copy(splashScreenEndEvent = true))
    }

    private fun selectTab(destination: NavDestination?, screen: ToolsMenu.Tool) {
        navigate(screen.accent.route, false)
        // A tab chosen while its screen is already in the current hierarchy counts as a reselect.
        val reselected = destination?.hierarchy?.any { it.route == screen.accent.route } == true
        val state = getUiState()
        updateUiState(state.copy(selectedTab = screen, tabReselectCount = state.tabReselectCount + if (reselected) 1 else 0))
    }

    private fun onShareFriendCode() {
        navigate(BriveVexRoute.Instance.route, false)
    }

    private fun navToBiometricAuthScreen() {
        // Asked from the splash, the lock asks again: the splash's own way on to "home" pops what
        // lies above it, the lock screen too.
        if (authenticationEntryPoint == LaunchRoute.route) sendEvent(UiEvent.PromptBiometricAuthentication)
        else NavigateHomeOrRouteFunction(this)()
    }

    private fun setAuthenticationEntryPoint(entryPoint: String) {
        currentRoute = entryPoint
    }

    private fun onConsumedNavButtonEvent() {
        updateUiState(getUiState().copy(navButtonEvent = false))
    }

    private fun onConsumedSplashScreenEvent() {
        updateUiState(getUiState().copy(splashScreenEndEvent = false))
    }

    private fun onConsumedPopupEvent() {
        updateUiState(getUiState().copy(popupEvent = false))
    }

    /**
     * Reads only the first emitted settings. Null settings or null protection count as not
     * required.
     */
    internal suspend fun isVerificationRequired(): Boolean {
        return dataManager.getVerificationSettings()
            .map { verificationSettings -> verificationSettings?.isBiometricAuthEnabled }
            .first()
            ?: false
    }

    /**
     * Maps a pending modal type to a screen or a sheet. From the bottom-bar flow, it runs on IO.
     */
    suspend fun handleRoute( route : ModalType){
        when(route){
            ShareCheckIn.INSTANCE -> {
                log.log(AnalyticsEvent.SHARE_STARTED, null)
                navigate(CheckInShareRoute.buildRoute(ShareTab.MODAL),false)

            }
            DemographicSurveyModal.INSTANCE, DemographicSurveyModalAfter.INSTANCE -> {
                navigate(ValraLinRoute.Instance.route, false)
            }
            PrivacyPolicy -> {
                // The sheet keeps the modal type so acceptance can be recorded later through
                // onTermsPrivacyAccepted.
                val text = remoteConfigService.getPrivacyPolicyText()
                sendEvent(
                    UiEvent.ShowSheet(
                        SheetScreen.TermsPrivacyModal(route,text)
                    )
                )
            }
            TermsOfUse.INSTANCE -> {
                val id = remoteConfigService.getDisplayName()
                sendEvent(
                    UiEvent.ShowSheet(
                        SheetScreen.TermsPrivacyModal(route,id)
                    )
                )

            }
            LessonCompletedModal.INSTANCE -> {
                // Returns without showing a sheet when there is no current journey step.
                val insertStep = journeyRepository.getCurrentJourneyStep() ?: return
                // The sheet counts as open from here until it hides (MainScreenHiddenEffect clears it).
                currentBottomSheet.value = insertStep
                // The step is written back before the milestone is logged and the sheet is shown.
                journeyRepository.insertStep( insertStep , null)
                // The event carries the step number under the key "step".
                log.log(AnalyticsEvent.MILESTONE_MODAL_VIEWED, mapOf("step" to insertStep.step))
                sendEvent(
                    UiEvent.ShowSheet(
                        SheetScreen.JourneyStepState(
                            insertStep
                        )
                    )
                )

            }
            SyncHealth.INSTANCE -> {
                navigate(ScreensHealthConnectRoute.Instance.route, false)
            }
            EnableAIFeatureModal.INSTANCE -> {
                navigate(HeaderRoute.Instance.route, false)
            }
            FriendsTabModal.INSTANCE -> {
                navigate(ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.route, false)
            }
            GoalsModal.INSTANCE -> {
                navigate(CyvaVelRoute.Instance.route, false)
            }
            ShareAppModal.INSTANCE -> {
                navigate(BriveVexRoute.Instance.route, false)
            }
            NotificationsModal.INSTANCE -> {

            }
            RequestAppReview.INSTANCE -> {

            }
            WidgetModal.INSTANCE -> {
                navigate(WidgetsEducationRoute.buildRoute(false), false)
            }
            else -> {

            }
        }
    }

}
