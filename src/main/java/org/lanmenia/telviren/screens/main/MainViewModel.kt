package org.lanmenia.telviren.screens.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDestination
import app.bottomsheet.SheetScreen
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
import education.shareemotions.ShareEmotionsEducationRoute
import app.modal.SharedModalRepository
import app.mood2.stateIn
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
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.bottomsheet.ToolsMenu
import app.education.DemographicSurveyModal
import app.education.DemographicSurveyModalAfter
import app.education.EducationManager
import app.education.EnableAIFeatureModal
import app.education.FriendsTabModal
import app.education.GoalsModal
import app.education.LessonCompletedModal
import org.lanmenia.telviren.util.educationmanager.ModalType
import app.education.NotificationsModal
import org.lanmenia.telviren.util.educationmanager.PrivacyPolicy
import app.education.RequestAppReview
import app.education.ShareAppModal
import app.education.ShareCheckIn
import app.education.SyncHealth
import app.education.TermsOfUse
import app.education.WidgetModal

/**
 * Hosts main-screen navigation, bottom-bar visibility and the education-modal queue. The
 * flatMapLatest, mapLatest and transformLatest calls require the coroutine opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MainViewModel(private val journeyRepository : JourneyRepository,
                       private val educationManager: EducationManager,
                       internal val remoteConfigService: RemoteConfigSource,
                       private val sharedModalRepository: SharedModalRepository,
                       private val dataManager: DataStoreManagerImpl,
                       private val log: AnalyticsLogger,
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

    /**
     * Reading this before setAuthenticationEntryPoint has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentRoute : String

    private val bottomBarVisible = MutableStateFlow(false)

    private val currentBottomSheet = MutableStateFlow<Any?>(null)


    /**
     * The state carries its own consume callbacks. Each one resets a single one-shot flag to
     * false.
     */
    private val uiState = MutableStateFlow(
        MainViewState(
            onConsumedSplashScreenEvent = ::onConsumedSplashScreenEvent,
            onConsumedNavButtonEvent = ::onConsumedNavButtonEvent,
            onConsumedPopupEvent = ::onConsumedPopupEvent
        )
    )
    val uiStateFlow = uiState.asStateFlow()

    private val homeCurrentScreen = MutableStateFlow(false)


    override fun onStart() {
        viewModelScope.launch(Dispatchers.IO, block = OnStartCoroutine(this))
    }


    /**
     * Built once at construction. isEnabled() and getUid() are read only then, so later flag
     * fetches don't change those flows. journeyStep is the first step not yet notified. It is null
     * when the list is empty or every step is notified.
     */
    val actions = MainUiState(eventFlow = eventFlow,
        homeCurrentScreen = homeCurrentScreen,
        journeyStep = journeyRepository.getJourneyState()
            .map { steps -> steps.filterNot { step -> step.notified } }
            .mapLatest { steps -> steps.firstOrNull() }
            .stateIn(viewModelScope, null),

        currentBottomSheet = currentBottomSheet,
        showHealthConnectPermissionDialog =
            MutableStateFlow(remoteConfigService.isEnabled()),
        uid = MutableStateFlow(remoteConfigService.getUid()),
        bottomBarVisible = bottomBarVisible,
        shouldPromptHealthConnect = deviceRepository
            .shouldPromptHealthConnect().stateIn(viewModelScope, true),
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
                // Dispatchers.IO because onEach sits above flowOn.
                handleRoute(it)
            }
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

        // authRepository is not kept as a property, so this is its only use.
        authRepository.init()

        // This runs on viewModelScope's default dispatcher, not IO. The tooltip event is sent at
        // most once per ViewModel.
        viewModelScope.launch {
            if (educationManager.shouldShowToolsTooltip()) {
                sendEvent(UiEvent.DisplaysToolsTooltip)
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
        return uiState.value
    }

    fun navigate(route: String, closePreviousScreen: Boolean) {
        navigator.navigateTo(route, closePreviousScreen)
    }

    /**
     * Replaces the whole state. Callers build newState from getUiState(), so the read and the
     * write are separate steps.
     */
    fun updateUiState(newState: MainViewState) {
        uiState.update { newState }
    }

    /**
     * The value is inverted. Hiding triggers the verification check, and showing triggers the
     * pending-modal flow.
     */
    private fun hideBottomBar(hide: Boolean) {
        bottomBarVisible.value = !hide
    }

    private fun resetCheckInInfo(): Job = viewModelScope.launch {
        journeyRepository.resetCheckInInfo()
    }

    private fun setHomeCurrentScreen(isHome: Boolean) {
        homeCurrentScreen.update { isHome }
    }

    private fun clearCurrentBottomSheet() {
        currentBottomSheet.update { null }
    }

    /**
     * Reads one snapshot of the journey. If no step matches or it has no contentRoute, nothing
     * happens and the popup flag stays set.
     */
    private fun onWatchVideoClick(step: Long) {
        viewModelScope.launch {
            val route = journeyRepository.getJourneyState().first()
                .firstOrNull { it.step == step }?.contentRoute
            if (route != null) {
                // The popup flag is cleared only when there is a route to navigate to.
                onConsumedPopupEvent()
                navigate(route, false)
            }
        }
    }

    private fun navigateToEmotions101(): Job = viewModelScope.launch {
        onConsumedPopupEvent()
        navigate(ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.route, false)
    }

    private fun onTermsPrivacyAccepted(modalType: ModalType): Job = viewModelScope.launch {
        educationManager.markModalCompleted(modalType)
    }

    private fun triggerSplashScreenEndEvent() {
        updateUiState(getUiState().copy(splashScreenEndEvent = true))
    }

    private fun selectTab(destination: NavDestination?, screen: ToolsMenu.Tool) {
        navigate(screen.accent.route, false)
    }

    private fun onShareFriendCode() {
        navigate(BriveVexRoute.Instance.route, false)
    }

    private fun navToBiometricAuthScreen() {
        sendEvent(UiEvent.PromptBiometricAuthentication)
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
    private suspend fun isVerificationRequired(): Boolean {
        return dataManager.getVerificationSettings()
            .map { verificationSettings -> verificationSettings?.protection }
            .first()
            ?: false
    }

    /**
     * Maps a pending modal type to a screen or a sheet. From the bottom-bar flow, it runs on IO.
     */
    suspend fun handleRoute( route : ModalType){
        when(route){
            ShareCheckIn -> {
                log.log(AnalyticsEvent.SHARE_STARTED, null)
                navigate(CheckInShareRoute.buildRoute(ShareTab.MODAL),false)

            }
            DemographicSurveyModal, DemographicSurveyModalAfter -> {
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
            TermsOfUse -> {
                val id = remoteConfigService.getDisplayName()
                sendEvent(
                    UiEvent.ShowSheet(
                        SheetScreen.TermsPrivacyModal(route,id)
                    )
                )

            }
            LessonCompletedModal -> {
                // Returns without showing a sheet when there is no current journey step.
                val insertStep = journeyRepository.getCurrentJourneyStep() ?: return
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
            SyncHealth -> {
                navigate(ScreensHealthConnectRoute.Instance.route, false)
            }
            EnableAIFeatureModal -> {
                navigate(HeaderRoute.Instance.route, false)
            }
            FriendsTabModal -> {
                navigate(ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.route, false)
            }
            GoalsModal -> {
                navigate(CyvaVelRoute.Instance.route, false)
            }
            ShareAppModal -> {
                navigate(BriveVexRoute.Instance.route, false)
            }
            NotificationsModal -> {

            }
            RequestAppReview -> {

            }
            WidgetModal -> {
                navigate(WidgetsEducationRoute.buildRoute(false), false)
            }
            else -> {

            }
        }
    }

}
