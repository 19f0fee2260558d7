/*
 * Lays out one goal chip per tag item, in list order; tapping a chip hands that goal's label to
 * the selection callback.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.zalbenor.GoalChip
import moodlist.TagItem

/**
 * Shows the row of goal chips.
 */
@OptIn(ExperimentalLayoutApi::class)
class GoalChipsRow(
    private val goals: List<TagItem>,
    private val onGoalSelected: Function1<String, Unit>
) {
    @Composable
    operator fun invoke(scope: FlowRowScope) {
        val iterator = goals.iterator()
        while (iterator.hasNext()) {
            val goal = iterator.next()
            // Each chip gets its own GoalItemAction, whose tag-item case passes this goal's label,
            // not the item itself, to onGoalSelected.
            GoalChip(
                label = goal.label,
                onClick = GoalItemAction(
                    onGoalSelected,
                    goal
                )
            )
        }
    }
}
