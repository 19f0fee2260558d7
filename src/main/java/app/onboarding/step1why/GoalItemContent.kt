/*
 * Shows one goal item as a row whose taps reach the survey goal-click callback.
 */
package app.onboarding.step1why

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.models.GoalItem

@Composable
fun GoalItemContent(
    item: GoalItem,
    uiState: SurveyActions
) {
    GoalItemRow(item, Modifier, uiState.onGoalClick)
}
