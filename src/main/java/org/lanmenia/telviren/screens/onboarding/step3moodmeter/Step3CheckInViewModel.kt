/*
 * Drives a two-stage mood check-in: a category is picked first, then a mood, and the mood's id is
 * carried in the route to the next step. Its state lives in public MutableStateFlows, which are
 * bundled with the private handlers into SurveyActions for the screen. Construction launches
 * LoadZalbeNorContinuation in viewModelScope and logs a view event. Navigation goes through a
 * NavEventSender, as in the other hosts.
 */
package org.lanmenia.telviren.screens.onboarding.step3moodmeter

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.Pair as Pair2
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.Mood
import app.mood.grid.MoodItem
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.repository.MoodRepository
import app.telviren.lambdas.FocusMoodContinuation
import app.telviren.lambdas.LoadZalbeNorContinuation
import app.telviren.lambdas.SurveyActions
import util.DataLoadingState

class Step3CheckInViewModel(
    val moodRepository: MoodRepository,
    log: AnalyticsLogger
) : BaseViewModel<Unit>(), NavigationHost {

    private val navigator = NavEventSender()
    override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)
    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigator.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigator.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

    val categoryState = MutableStateFlow(MoodSelectStep.CATEGORY)
    val selectedCategory = MutableStateFlow<MoodCategory?>(null)
    val selectedMood = MutableStateFlow<Mood?>(null)
    /**
     * Loading starts as Success rather than a loading value, and the mood list starts empty.
     */
    val loadingState = MutableStateFlow<DataLoadingState>(DataLoadingState.Success)
    val zalbeNor = MutableStateFlow<List<MoodItem>>(emptyList())

    val stateHolder = SurveyActions(
        categoryState = categoryState,
        selectedCategory = selectedCategory,
        selectedMood = selectedMood,
        moods = zalbeNor,
        loadingState = loadingState,
        onCategorySelected = ::onCategorySelected,
        onMoodSelected = ::onMoodSelected,
        onBack = ::backHandler,
        onToggleExpand = ::onFocusMood,
    )

    init {
        // The continuation runs in viewModelScope, so it is cancelled when the view model is
        // cleared. The analytics event fires once per view model instance.
        viewModelScope.launch(block = LoadZalbeNorContinuation(this))
        log.logEvent(AnalyticsEvent.EDUCATION_STEP_VIEWED, mapOf(Pair2("step", "telviren")))
    }

    private fun onCategorySelected(category: MoodCategory) {
        // The category is set before switching to MOOD_SELECT, so the mood stage is entered with a
        // category already stored.
        selectedCategory.value = category
        categoryState.value = MoodSelectStep.MOOD_SELECT
    }

    private fun onMoodSelected() {
        // Nothing happens while no mood is selected. For example, a mood with id 7 navigates to
        // "step4CheckIn?moodId=7" without popping up to the start.
        selectedMood.value?.let { mood ->
            navigator.navigateTo("step4CheckIn?moodId=" + mood.id, false)
        }
    }

    // Steps back from mood selection to the categories, otherwise leaves the screen.
    private fun backHandler() {
        // The mood is cleared in both branches, so neither going back to categories nor leaving
        // keeps a stale selection.
        selectedMood.value = null
        if (categoryState.value == MoodSelectStep.MOOD_SELECT) {
            categoryState.value = MoodSelectStep.CATEGORY
        } else {
            popBackStack(null, false)
        }
    }

    /**
     * Each call launches a new coroutine and returns its Job, and earlier launches are not
     * cancelled.
     */
    private fun onFocusMood(item: MoodItem) =
        viewModelScope.launch(block = FocusMoodContinuation(this, item))
}
