package app.onboarding.step1why

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.models.GoalItem

/** The screen's name for the state and actions of onboarding step 1. */
typealias SurveyActions = Step1WhyActions

/**
 * State and actions of onboarding step 1 (why): the goals with their selection, whether any is
 * selected, a tap on a goal, next and back.
 */
class Step1WhyActions(
    val items: StateFlow<List<GoalItem>>,
    val hasSelection: StateFlow<Boolean>,
    val onGoalClick: (GoalItem) -> Unit,
    val onNextClick: () -> Unit,
    val onNavigationClick: () -> Unit,
)
