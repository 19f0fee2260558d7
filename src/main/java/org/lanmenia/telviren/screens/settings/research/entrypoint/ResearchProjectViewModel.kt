/*
 * Backs the research project settings screen by building one ResearchProjectUiState and routing
 * its user actions. The state holds the sync-needed flag and the well-being flag as StateFlows
 * tied to viewModelScope, plus a premium value read once from remote config when the view model is
 * built. Each action wrapper calls back into a private method here. All navigation goes through a
 * NavEventSender: the host observes navigationEvents and reports each handled event back through
 * onNavigationHandled.
 */
package org.lanmenia.telviren.screens.settings.research.entrypoint

import androidx.lifecycle.viewModelScope
import app.demographic.DemographicNavRoute
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.NavEventSender
import app.remote2.RemoteConfigSource
import app.research.ResearchProjectUiState
import app.settings.devmode.SettingsCollectorContract
import app.survey.sync.SurveySyncRepository
import app.util.BaseViewModel
import research.wellbeing.WellBeingRoute

class ResearchProjectViewModel(
    private val surveySyncRepository: SurveySyncRepository,
    settingsService: SettingsCollectorContract,
    remoteConfigService: RemoteConfigSource,
) : BaseViewModel<Unit>(), NavigationHost {

    // Navigation calls are forwarded to this delegate
    private val navigator = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)


    /**
     * Both flows start from false, and the action wrappers hold references to this view model's
     * methods, so button presses run the private methods below.
     */
    val screenState = ResearchProjectUiState(
        surveySyncRepository.observeSyncNeeded().stateInWhileSubscribed(viewModelScope, false),
        settingsService.observeWellBeingEnabled().stateInWhileSubscribed(viewModelScope, false),
        remoteConfigService.isPremium(),
        LeaveResearchProjectAction(::leaveResearchProject),
        DemographicStartAction(::navigateToDemographicStart),
        WellBeingScreenAction(::navigateToWellBeingScreen),
        PopBackStackAction { popBackStack() },
    )

    /**
     * The replaceCurrent flag is passed on as the navigator's popUpToStart argument.
     */
    fun navigateToRoute(route: String, replaceCurrent: Boolean) {
        navigator.navigateTo(route, replaceCurrent)
    }

    /**
     * Runs markSyncDone in viewModelScope, so the call is cancelled if the view model is cleared
     * before it finishes.
     */
    private fun leaveResearchProject() {
        viewModelScope.launch {
            surveySyncRepository.markSyncDone()
        }
    }

    /**
     * Passing false keeps the current screen on the back stack, and the same holds for the
     * well-being route below.
     */
    private fun navigateToDemographicStart() {
        navigateToRoute(DemographicNavRoute.instance.route, false)
    }

    private fun navigateToWellBeingScreen() {
        navigateToRoute(WellBeingRoute.route, false)
    }
}
