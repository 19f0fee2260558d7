/*
 * Picks the strategy shown on the regulate onboarding step and routes the user onward from it. Ids
 * from the shared content source feed a StrategySelector, and its result lands in stateFlow. Each
 * result is also written back to the source's primary action, where the video step reads it.
 * uiState holds a strategy built from string resources. The continue button logs the current
 * strategy id before opening the video route, and skip jumps past the video.
 */
package org.lanmenia.telviren.screens.onboarding.step9regulate

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.repository.PreferenceSource
import app.repository.StringResources
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.R
import app.prisator.PrisaTorRoute
import app.fendano.FendaNo
import app.onboarding.regulate.Step9UiState
import app.onboarding.regulate.StrategySelector
import app.data.converter.Strategy
import app.content.list.ContentListView

class Step9RegulateViewModel(
    private val resourceManager: StringResources,
    private val onboardingStore: DataStoreManagerImpl?,
    private val log: AnalyticsLogger,
    strategyRepository: PreferenceSource,
    sharedWelcomeRepository: ContentListView
) : BaseViewModel<Unit>(), NavigationHost {

    val navigator = NavEventSender()

    /**
     * Every field is read from resources when the object is built. seconds parses its string with
     * toInt, so a resource that is not plain integer text throws during construction. steps joins
     * the descriptions one per line, while stepList keeps the details as a list. This property is
     * declared before stateFlow, so it is already set when that flow starts collecting during
     * construction and passes this view model to StrategySelector.
     */
    val uiState: Strategy =
        Strategy(
            id = "",
            title = resourceManager.getString(R.string.videotitle_resistance),
            description = resourceManager.getString(R.string.videodescription_resistance),
            supplyNotes = "",
            shortDescription = resourceManager.getString(R.string.strategysummary_resistance),
            seconds = resourceManager.getString(R.string.strategyTime_resistance).toInt(),
            steps = resourceManager.getStringArray2(R.array.strategyDescriptions_resistance).joinToString("\n"),
            categories = emptyList(),
            stepList = resourceManager.getStringArray2(R.array.strategyDetails_resistance).asList(),
            basePath = ""
        )

    /**
     * Maps a random id of each list from getSecondaryAction to its stored strategy, using uiState when the lookup
     * returns null. flatMapLatest drops an unfinished lookup when a newer list arrives.
     */
    val stateFlow: StateFlow<Strategy> =
        sharedWelcomeRepository.getSecondaryAction()
            .flatMapLatest { strategies -> StrategySelector(strategyRepository, this).createStrategyFlow(strategies.map { it.id }) }
            .onEach { sharedWelcomeRepository.getPrimaryAction().value = it }
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                Strategy()
            )

    /**
     * This is declared after stateFlow because Kotlin initializes properties in order, and an
     * earlier position would pass a flow not yet assigned.
     */
    val buttonActions =
        Step9UiState(
            stateFlow,
            ::onContinueClick,
            ::onSkipButtonClick,
            ::popBackStack
        )

    /**
     * Logs the id that stateFlow holds at click time. Until the first lookup emits, this is the id
     * of the default Strategy().
     */
    private fun onContinueClick() {
        log.log(AnalyticsEvent.ONBOARDING_REGULATE_VIDEO_STARTED, mapOf("video_id" to stateFlow.value.id))
        navigator.navigateTo(PrisaTorRoute.route, false)
    }

    /**
     * Skip leads to the same route that the video step reaches when its video finishes.
     */
    private fun onSkipButtonClick() {
        navigator.navigateTo(FendaNo.INSTANCE.route, false)
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
