package reminders

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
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

/** The goals to pick from, one row each; [goal] is checked, a tap on a row calls [onGoalSelected]. */
@Composable
fun ReminderList(goal: ReminderGoalFrequency, modifier: Modifier = Modifier, onGoalSelected: (ReminderGoalFrequency) -> Unit) {
    val colors = LocalAppColorPalette.current
    Column(modifier = modifier) {
        FrequencyType.entries.forEach { option ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable { onGoalSelected(option) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(
                    selected = option == goal,
                    onClick = { onGoalSelected(option) },
                    colors = RadioButtonDefaults.colors(selectedColor = colors.accentStart),
                )
                Text(stringResource(option.labelRes), color = colors.primaryText, style = LocalTypography.current.bodyText)
            }
        }
    }
}
