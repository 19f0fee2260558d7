/*
 * Holds the onboarding goal choice. selectedFrequency starts at two per day, the screen state
 * reads it, answers overwrite it, and Next is enabled whenever a value is set. Next passes the
 * choice to the reminders route as a frequency argument, while skip runs
 * SkipButtonClickContinuation in viewModelScope.
 */
package org.lanmenia.telviren.screens.onboarding.step6setgoal

import androidx.lifecycle.viewModelScope
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import onboarding.step6setgoal.ui.Route
import onboarding.step6setgoal.ui.SkipButtonClickContinuation

class Step6SetGoalViewModel(
    val repository: DataStoreManagerImpl,
) : BaseViewModel<Unit>(), NavigationHost {

    val navigation = NavEventSender()
    override val navigationEvents get() = navigation.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigation.onNavigationHandled(event)
    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)
    override fun popBackStack(route: String?, inclusive: Boolean) = navigation.popBackStack(route, inclusive)
    /**
     * The flow is nullable so that having no choice disables Next. Nothing in this class sets
     * null, so isEnabled only reports false before its first collection.
     */
    val selectedFrequency = MutableStateFlow<FrequencyType?>(value = FrequencyType.TWO_PER_DAY)

    val uiState = SetGoalState(
        selectedFrequency = selectedFrequency,
        isEnabled = selectedFrequency.map { it != null }
            .stateInWhileSubscribed(viewModelScope, initialValue = false),
        onNext = ::onContinueClick,
        onAnswer = ::mutateSelectedFrequencyType,
        onSkip = { onSkipButtonClick() },
        onBack = { popBackStack() },
    )

    private fun onContinueClick() {
        // The choice is written through its string form after ?frequency=. A null value would
        // appear as the text null.
        navigateTo("${Route.REMINDERS.route}?frequency=${selectedFrequency.value}", false)
    }

    private fun mutateSelectedFrequencyType(type: FrequencyType) {
        selectedFrequency.value = type
    }

    private fun onSkipButtonClick(): Job = viewModelScope.launch {
        SkipButtonClickContinuation(this@Step6SetGoalViewModel).run()
    }
}
