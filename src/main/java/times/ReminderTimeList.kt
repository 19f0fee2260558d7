package times

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import app.home.reminders.ReminderList
import schedule.ReminderTime
import selection.ReminderSelection

/** The reminder times in the reminders list of the first commit (app.home.reminders); its edit button calls [onTimeClick] with the time. */
@Composable
fun ReminderTimeList(times: List<ReminderTime>, modifier: Modifier = Modifier, onTimeClick: (ReminderSelection) -> Unit) {
    ReminderList(
        times = times.mapIndexed { index, time -> Reminder(index + 1, time) },
        modifier = modifier,
        onEdit = { onTimeClick(ReminderSelection(it.time)) },
    )
}
