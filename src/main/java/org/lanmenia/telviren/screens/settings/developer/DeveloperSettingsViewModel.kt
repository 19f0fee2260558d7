/*
 * Backs the developer settings screen. It builds one DeveloperSettingsUiState whose callbacks
 * point at private methods here, and keeps the latest check-in in a flow that the weekly review
 * callbacks read. Data generation and settings writes run in viewModelScope with launchContext.
 * Navigation goes through the NavEventSender delegate, and a failed check-in generation reaches
 * the screen as an Effect.
 */
package org.lanmenia.telviren.screens.settings.developer

import app.filter.StateHolder as AnalyzeConfigurationsRepository
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import insights.notifications.InsightsNotificationScheduler as InsightsNotificationsRepository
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
import app.checkin.CheckInRoute
import app.mood2.DateArrayUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import screens.education.widgets.WidgetsEducationRoute
import app.education.healthconnect.ScreensHealthConnectRoute
import java.time.OffsetDateTime
import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter

class DeveloperSettingsViewModel(
    private val checkInRepository: CheckInRepository,
    private val settingsRepository: DataStoreManagerImpl,
    private val wellbeingRepository: WellbeingRepository,
    private val analyzeConfigurationsRepository: AnalyzeConfigurationsRepository,
    private val insightsNotificationsRepository: InsightsNotificationsRepository,
) : BaseViewModel<DeveloperSettingsViewModel.Effect>(), NavigationHost by NavEventSender() {

    /**
     * One-off effects the screen reacts to. There is one case, and the screen answers it with a
     * toast.
     */
    sealed class Effect {
        data object OnAddFakeCheckinsFail : Effect()
    }

    /**
     * Stored developer settings. DeveloperSettings(false) is the value held before the store first
     * emits, so the survey reads as off until then.
     */
    val settingsState = settingsRepository.developerSettings
        .stateInWhileSubscribed(viewModelScope, DeveloperSettings(false))


    internal val pendingEffect = MutableStateFlow<Effect?>(null)
    /** The latest check-in with its details; the weekly review buttons open its week. */
    private val latestCheckIn = MutableStateFlow<CheckInAndDetails?>(null)

    /**
     * Created once per view model, and the screen reads it directly. Method references let the UI
     * call these private methods without making them public.
     */
    val callbacks = DeveloperSettingsUiState(
        isEnableWellBeingSurveyEnabled = settingsState
            .map { it.isWellbeingSurveyEnabled }
            .stateInWhileSubscribed(viewModelScope, false),
        eventsFlow = eventFlow,
        onGenerateCheckinsClick = ::generateCheckins,
        onGenerateWellbeingSurveysClick = ::generateWellbeingSurveys,
        onWeeklyReviewClick = ::navToWeeklyReviewScreen,
        onAiWeeklyReviewClick = ::navToAiWeeklyReviewScreen,
        onOpenWidgetsEducation = ::onOpenWidgetsEducation,
        onOpenHealthConnectEducation = ::onOpenHealthConnectEducation,
        onSetEnableWellBeingSurvey = ::onSetEnableWellBeingSurvey,
        onScheduleOneTimeWeeklyReviewNotification = ::onScheduleOneTimeWeeklyReviewNotification,
        popBackStack = { popBackStack() },
    )


    /**
     * Collects for the whole life of viewModelScope. Until the first emission latestCheckIn is
     * null, and the weekly review callbacks do nothing.
     */
    init {
        checkInRepository.observeLatestCheckInDetails()
            .onEach { latestCheckIn.value = it }
            .launchIn(viewModelScope)
    }

    /** Adds a check-in a day for the last 30 days with random moods; opens the check-in tab when done. */
    private fun generateCheckins() {
        viewModelScope.launch(launchContext) {
            // Any exception ends the loop and becomes a failure, including the one moods.random()
            // throws when the mood list is empty. Check-ins saved before the exception stay saved.
            val result = runCatching {
                val moods = wellbeingRepository.moodList.first()
                // The range 1..30 skips today. For example, with now at noon on the 31st, the
                // dates run from noon on the 30th back to noon on the 1st.
                for (daysAgo in 1..30) {
                    // insertCheckIn updates a stored check-in; a new one goes through saveCheckIn
                    checkInRepository.saveCheckIn(
                        CheckIn(moodId = moods.random().id, createdAt = OffsetDateTime.now().minusDays(daysAgo.toLong())),
                        null, emptyList(), 0, 0, 0,
                    )
                }
            }
            // Navigation happens only when every save succeeds. Otherwise the failure is sent as
            // an effect, and the screen shows a toast.
            if (result.isSuccess) navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
            else sendEvent(Effect.OnAddFakeCheckinsFail)
        }
    }

    /** Stores a wellbeing survey of random answers for each of the last 30 days, then opens the check-in tab. */
    private fun generateWellbeingSurveys() {
        viewModelScope.launch(launchContext) {
            wellbeingRepository.seedLastThirtyDays()
            navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
        }
    }

    private fun navToWeeklyReviewScreen() {
        // The route is gallaLia/ followed by the epoch millis of the latest check-in's local
        // creation time. If there is no check-in or it has no local time, nothing happens.
        latestCheckIn.value?.checkIn?.localCreatedAt?.let { navigateTo("gallaLia/${DateArrayUtils.toEpochMillis(it)}", false) }
    }

    private fun navToAiWeeklyReviewScreen() {
        // Same as above, but on the AiGallaLia route.
        latestCheckIn.value?.checkIn?.localCreatedAt?.let { navigateTo("AiGallaLia/${DateArrayUtils.toEpochMillis(it)}", false) }
    }

    private fun onOpenWidgetsEducation() = navigateTo(WidgetsEducationRoute.buildRoute(false), false)

    private fun onOpenHealthConnectEducation() = navigateTo(ScreensHealthConnectRoute.route, false)

    private fun onSetEnableWellBeingSurvey(enabled: Boolean) {
        viewModelScope.launch(launchContext) {
            // Writes a new DeveloperSettings that holds only this flag. The switch updates once
            // the store emits it.
            settingsRepository.setDeveloperSettings(DeveloperSettings(enabled))
            // Turning the survey off also resets the analyze filters to all time and no color filter.
            if (!enabled) { analyzeConfigurationsRepository.setListener(AllTimeRange.ALL_TIME); analyzeConfigurationsRepository.handleEvent(ColorFilter.NONE) }
        }
    }

    /** Posts the week-in-review notification once, after the given delay. */
    private fun onScheduleOneTimeWeeklyReviewNotification(delay: Long) {
        // The delay is passed through unchanged, and this call is not launched in a coroutine.
        insightsNotificationsRepository.scheduleIn(delay)
    }
}
