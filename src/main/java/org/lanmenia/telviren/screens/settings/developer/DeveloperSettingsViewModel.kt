package org.lanmenia.telviren.screens.settings.developer

import analyze.AnalyzeConfigurationsRepository
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import insights.InsightsNotificationsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed

class DeveloperSettingsViewModel(
    private val checkInRepository: CheckInRepository,
    private val settingsRepository: DataStoreManagerImpl,
    private val wellbeingRepository: WellbeingRepository,
    private val analyzeConfigurationsRepository: AnalyzeConfigurationsRepository,
    private val insightsNotificationsRepository: InsightsNotificationsRepository,
) : BaseViewModel<DeveloperSettingsViewModel.Effect>(), NavigationHost by NavEventSender() {

    /**
     * One-off events for the screen. The screen shows a long toast when it receives
     * OnAddFakeCheckinsFail.
     */
    sealed class Effect {
        data object OnAddFakeCheckinsFail : Effect()
    }

    /**
     * Subscribers see DeveloperSettings(false) until the stored developer settings emit.
     */
    val settingsState = settingsRepository.developerSettings
        .stateInWhileSubscribed(viewModelScope, DeveloperSettings(false))


    internal val pendingEffect = MutableStateFlow<Effect?>(null)

    /**
     * The survey switch reads false until settingsState emits, then follows the stored
     * enableWellBeingSurvey flag.
     */
    val callbacks = DeveloperSettingsUiState(
        isEnableWellBeingSurveyEnabled = settingsState
            .map { it.enableWellBeingSurvey }
            .stateInWhileSubscribed(viewModelScope, false),
        eventsFlow = events,
        onGenerateCheckinsClick = ::generateCheckins,
        onGenerateWellbeingSurveysClick = ::generateWellbeingSurveys,
        onWeeklyReviewClick = ::navToWeeklyReviewScreen,
        onAiWeeklyReviewClick = ::navToAiWeeklyReviewScreen,
        onOpenWidgetsEducation = ::onOpenWidgetsEducation,
        onOpenHealthConnectEducation = ::onOpenHealthConnectEducation,
        onSetEnableWellBeingSurvey = ::onSetEnableWellBeingSurvey,
        onScheduleOneTimeWeeklyReviewNotification = ::onScheduleOneTimeWeeklyReviewNotification,
        popBackStack = ::popBackStack,
    )


    /**
     * Keeps the latest check-in details flow collected while viewModelScope is alive. Each
     * emission is discarded.
     */
    init {
        checkInRepository.observeLatestCheckInDetails()
            .onEach { }
            .launchIn(viewModelScope)
    }

}
