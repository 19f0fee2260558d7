/*
 * Builds the journey map screen state from three repository flows: the path interval reached, the
 * current step and the check-in streak. Each is held as a StateFlow in viewModelScope that starts
 * at 0. Step taps and back requests become navigation events, which the screen reads from
 * navigationEvents and acknowledges through onNavigationHandled.
 */
package org.lanmenia.telviren.screens.home.journey.map

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.share.stateInWhileSubscribed
import journeymap.JourneyMapUiState
import app.journey.ui.JourneyStepViewDestination
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UserJourneyStep
import app.repository.CheckInRepository
import app.repository.JourneyRepository
import app.util.BaseViewModel

class JourneyMapViewModel(
    application: Application,
    checkInRepository: CheckInRepository,
    journeyRepository: JourneyRepository,
): BaseViewModel<Unit>(), NavigationHost {
    /**
     * A getter rather than a stored value, so it reads navigator on each access and does not
     * depend on the order in which the fields are initialized.
     */
    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navigator.navigationEvents
    private val navigator = NavEventSender()
    /**
     * Resources are read once, on the first call of currentStep; the entry at index n belongs to
     * step n+1.
     */
    private val pathIntervals by lazy { application.resources.getIntArray(R.array.journey_path_intervals) }

    /**
     * Empty step lists are filtered out, so pathInterval keeps its last value, or 0, until some
     * steps exist.
     */
    val mapState = JourneyMapUiState(
        pathInterval = journeyRepository
            .journeyState
            .filter { it.isNotEmpty() }
            .mapLatest { state -> currentStep(state) }
            .stateInWhileSubscribed(viewModelScope, 0),
        currentStep = journeyRepository.observeCurrentStep()
            .stateInWhileSubscribed(viewModelScope, 0),
        streak = checkInRepository
            .observeStreak()
            .stateInWhileSubscribed(viewModelScope, 0),
        onStepClicked = ::onJourneyClick,
        navigateTo = ::popBackStack
    )

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigator.popBackStack(route, inclusive)

    override fun onNavigationHandled(event: NavigationEvent) =
        this.navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    private fun onJourneyClick(step: Long) {
        navigator.navigate(JourneyStepViewDestination.routeFor(step)) {}
    }

    /**
     * Example: steps 1 to 12 with 1 to 7 complete; the last ten are steps 3 to 12, the last
     * complete one is 7, and the result is pathIntervals[6]. With none of them complete, step 1
     * gives pathIntervals[0].
     */
    private fun currentStep(data: List<UserJourneyStep>): Int {

        val numberOfSteps = 10
        // Last completed step among the latest steps, or the first step when none is complete
        val completedStep =
            data.takeLast(numberOfSteps).lastOrNull { it.isComplete }?.step ?: 1L
        return pathIntervals[completedStep.minus(1).toInt()]
    }

    /** A tap on a step card of the map. */
    fun interface JourneyClickHandler {
        fun onItemClick(item: app.data.converter.JourneyItem)
    }
}
