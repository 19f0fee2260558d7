package times

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import reminderlist.ReminderList
import schedule.ReminderTime
import selection.ReminderSelection

/** The reminder times, one row each; a tap on a row calls [onTimeClick] with its time. */
@Composable
fun ReminderTimeList(times: List<ReminderTime>, modifier: Modifier = Modifier, onTimeClick: (ReminderSelection) -> Unit) {
    ReminderList(
        reminders = times.mapIndexed { index, time -> Reminder(index + 1, time) },
        modifier = modifier,
        onReminderClick = { onTimeClick(ReminderSelection(it.time)) },
    )
}
