/*
 * Holds the answers for the well-being survey screen. The mood list comes from the repository, and
 * the user's score for each mood id is kept in a map state flow. The screen gets everything
 * through one CheckInAction, whose callbacks update scores, finish the survey by running
 * NavigateToFinishSurveyAction in viewModelScope, or go back to redo it. Navigation calls are
 * forwarded to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.research.wellbeing.survey

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import model.MoodFrequency as WellBeingScore
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import wellbeingsurvey.CheckInAction
import screens.wellbeing.survey.NavigateToFinishSurveyAction

class WellBeingSurveyViewModel(
    internal val wellbeingRepository: WellbeingRepository
) : BaseViewModel<Unit>(), NavigationHost {


    private val navigationChannel = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigationChannel.popBackStack(route, inclusive)

    override val navigationEvents = navigationChannel.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigationChannel.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigationChannel.navigateTo(route, popUpToStart)

    internal val selectedScores =
        MutableStateFlow<Map<String, WellBeingScore>>(emptyMap())

    /**
     * Only the ids are kept here, while the full mood objects are exposed separately as moods;
     * both start as empty lists until the repository emits.
     */
    private val moodList = wellbeingRepository.moodList.map { list -> list.map { it.id } }
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * redoCheckIn calls popBackStack with no arguments, so the default route and inclusive values
     * declared by NavigationHost apply.
     */
    val surveyActions = CheckInAction(
        moodList = moodList,
        moods = wellbeingRepository.moodList.stateInWhileSubscribed(viewModelScope, emptyList()),
        selectedMoodScores = selectedScores,
        setMoodScore = { id, value ->
            selectedScores.update { current ->
                current
                    .toMutableMap()
                    .apply {
                        // A new map is built on each call so the StateFlow sees a changed value,
                        // and putting an existing id replaces its score; for example, {a=X}
                        // followed by (a, Y) gives {a=Y}.
                        put(id, value)
                    }
            }
        },
        checkInCompleted = {
            viewModelScope.launch {
                // The action receives this view model and the scope of the launched coroutine, so
                // it runs inside a coroutine tied to viewModelScope.
                NavigateToFinishSurveyAction(this@WellBeingSurveyViewModel)(this)
            }
        },
        redoCheckIn = {
            popBackStack()
        })

}
