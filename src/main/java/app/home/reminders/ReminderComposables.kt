/*
 * Renders reminders as a vertical list with dividers, where each row shows a label, a time text
 * and an edit button. ReminderList draws one divider and then, for every reminder, a padded
 * ReminderItem followed by another divider, so n reminders give n+1 dividers. ReminderItem picks
 * its label and time text by whether the reminder's type is NORMAL. Its edit button hands that
 * same Reminder back through onEdit.
 */
package app.home.reminders

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.converter.DayTime
import app.data.converter.dayTime
import androidx.compose.foundation.layout.size
import app.data.converter.Reminder
import app.ui.buttons.IconTextButton
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.util.formatTime
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType
import androidx.compose.ui.text.font.FontWeight

/**
 * Line height for the time text, given in sp so it scales with the user's font size.
 */
internal val reminderTextSpacing: TextUnit = 27.36.sp

/**
 * Square size applied to the edit button at the end of each row.
 */
internal val reminderRowSpacing: Dp = 28.dp

@Composable
/** Reminder item. */
fun ReminderItem(
        reminder: Reminder,
        modifier: Modifier,
        onEdit: (Reminder) -> Unit,
) {
    // A NORMAL reminder takes its label from the DayTime bucket its time falls into. Any other
    // type maps straight to a DayTime through the dayTime extension and uses that bucket's name
    // resource.
    val reminderText: String = stringResource(
        if (reminder.type == NotificationType.NORMAL) {
            DayTime.fromTime(reminder.time).labelRes
        } else {
            reminder.type.dayTime.nameRes
        }
    )

    Column(
        modifier = modifier
    ) {
        androidx.compose.foundation.layout.Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f makes the text column take the width left over by the fixed-size edit
            // button, which pushes the button to the row's end.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = reminderText,
                    color = LocalAppColorPalette.current.accentStart,
                    style = LocalTypography.current.displayMedium
                )

                // A NORMAL reminder shows its exact formatted time, while other types show the
                // range text of their DayTime bucket.
                Text(
                    text = if (reminder.type == NotificationType.NORMAL) {
                        reminder.time.formatTime()
                    } else {
                        reminder.type.dayTime.rangeText
                    },
                    color = LocalAppColorPalette.current.tertiary,
                    style = LocalTypography.current.displayMedium.copy(
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = reminderTextSpacing
                    )
                )
            }
            
            IconTextButton(
                iconRes = R.drawable.ic_edit,
                modifier = Modifier.size(reminderRowSpacing),
                onClick = { onEdit(reminder) },
            )
        }
    }
}

@Composable
/** Reminder list. */
fun ReminderList(
    times: List<Reminder>,
    modifier: Modifier = Modifier,
    onEdit: (Reminder) -> Unit,
) {
    Column(modifier = modifier) {
        HorizontalDivider(
            color = LocalAppColorPalette.current.surfaceB
        )
        times.forEach { shape ->
            ReminderItem(
                reminder = shape,
                modifier = Modifier.padding(vertical = LocalAppDimensions.current.itemSpacing),
                onEdit = onEdit
            )

            HorizontalDivider(
                thickness = LocalAppDimensions.current.dividerThickness,
                color = LocalAppColorPalette.current.surfaceB
            )
        }
    }
}
