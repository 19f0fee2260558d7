package reminders

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import onboarding.step6setgoal.ui.FrequencySelector
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType
import schedule.ReminderTime

/** The check-in goal (check-ins a day) the goals education proposes reminders for. */
typealias ReminderGoalFrequency = FrequencyType

/**
 * One reminder time a check-in of the goal, as onboarding's reminders step proposes them:
 * 8:15, 12:45, 17:30, 21:30 (one a day: the morning; two: morning and night; three: the first three).
 */
fun ReminderGoalFrequency.getDefaultHours(): List<ReminderTime> {
    val morning = ReminderTime.of(8, 15)
    val afternoon = ReminderTime.of(12, 45)
    val evening = ReminderTime.of(17, 30)
    val night = ReminderTime.of(21, 30)
    return when (this) {
        FrequencyType.ONE_PER_DAY -> listOf(morning)
        FrequencyType.TWO_PER_DAY -> listOf(morning, night)
        FrequencyType.THREE_PER_DAY -> listOf(morning, afternoon, evening)
        FrequencyType.FOUR_PER_DAY -> listOf(morning, afternoon, evening, night)
    }
}

/**
 * The goals to pick from: the first commit's frequency grid (onboarding's set-goal step); [goal] is
 * highlighted, a tap on one calls [onGoalSelected].
 */
@Composable
fun ReminderList(goal: ReminderGoalFrequency, modifier: Modifier = Modifier, onGoalSelected: (ReminderGoalFrequency) -> Unit) {
    FrequencySelector(frequency = goal, modifier = modifier, onChangeFrequency = onGoalSelected)
}
