package app.selection

import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.models.GoalItem

/**
 * The goals onboarding step 1 offers, none selected yet. Each id keys the remote goal
 * notifications (goal.GoalRepository) of that goal.
 */
val noSelectedGoals: List<GoalItem> = listOf(
    GoalItem("understand_emotions", R.string.goal_understand_emotions, R.drawable.ic_i_thoughtful),
    GoalItem("manage_stress", R.string.goal_manage_stress, R.drawable.ic_i_calm),
    GoalItem("feel_better", R.string.goal_feel_better, R.drawable.ic_i_happy),
    GoalItem("self_care_habit", R.string.goal_self_care_habit, R.drawable.ic_i_determined),
)
