package reminderlist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/** The reminders, one row each with its time; a tap on a row calls [onReminderClick] with it. */
@Composable
fun ReminderList(reminders: List<Reminder>, modifier: Modifier = Modifier, onReminderClick: (Reminder) -> Unit) {
    val dimens = LocalAppDimensions.current
    val formatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
    Column(modifier = modifier.fillMaxWidth()) {
        for (reminder in reminders) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onReminderClick(reminder) }
                    .padding(vertical = dimens.contentPadding),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = reminder.time.format(formatter),
                    color = LocalAppColorPalette.current.primaryText,
                    style = LocalTypography.current.bodyText,
                )
            }
            HorizontalDivider(color = LocalAppColorPalette.current.divider)
        }
    }
}
