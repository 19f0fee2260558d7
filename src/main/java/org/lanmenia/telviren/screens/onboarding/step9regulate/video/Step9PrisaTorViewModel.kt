/*
 * Feeds the onboarding video step with the URL of the strategy that the regulate step last wrote
 * to the shared primary action. When playback finishes, it logs the finish and moves to the next
 * route.
 */
package org.lanmenia.telviren.screens.onboarding.step9regulate.video

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.fendano.FendaNo
import app.prisator.PrisaTorUiState
import app.content.list.ContentListView

class Step9PrisaTorViewModel(
    sharedWelcomeRepository: ContentListView,
    private val log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()

    /**
     * The URL flow starts at null, before any strategy is available. The second callback logs the
     * finish event with no parameters and opens the same route as the regulate step's skip button.
     * The third callback goes back.
     */
    val videoController =
        PrisaTorUiState(
            sharedWelcomeRepository.getPrimaryAction()
                .map { it.videoUrl }
                .stateInWhileSubscribed(
                    scope = viewModelScope,
                    initialValue = null
                ),
            {
                log.log(AnalyticsEvent.ONBOARDING_REGULATE_VIDEO_FINISHED, null)
                navigator.navigateTo(FendaNo.INSTANCE.route, false)
            },
            { popBackStack() },
        )

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)
}
