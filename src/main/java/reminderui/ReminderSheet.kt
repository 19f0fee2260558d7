package reminderui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import app.reminder.DailyReminderBottomSheet
import app.selection.EditReminder
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType
import remindersheet.EditReminderContent
import remindersheet.ExactAlarmNoticeContent
import remindersheet.ReminderSheetContent

/**
 * The reminders sheet: for [EditReminderContent] the first commit's DailyReminderBottomSheet set to
 * the reminder's time, whose proceed calls [onTimeSelected] with the minutes of the day and the
 * type (NORMAL, or the day-time preset picked); for
 * [ExactAlarmNoticeContent] why exact alarms are needed.
 */
@Composable
fun ReminderSheet(
    content: ReminderSheetContent?,
    modifier: Modifier = Modifier,
    onTimeSelected: (Int, NotificationType) -> Unit,
    onDismiss: () -> Unit,
) {
    val dimens = LocalAppDimensions.current
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimens.itemSpacing)) {
        when (content) {
            is EditReminderContent -> {
                // The first commit's reminder sheet: the time wheel (or a day-time preset) for the
                // reminder; keyed on it, so another reminder starts the wheel at its own time.
                key(content) {
                    DailyReminderBottomSheet(
                        action = EditReminder(content.reminder, false),
                        modifier = Modifier.fillMaxWidth(),
                        onSaveReminderClick = onTimeSelected,
                        onBackClick = onDismiss,
                    )
                }
            }
            ExactAlarmNoticeContent -> {
                Text(
                    text = stringResource(R.string.exact_alarm_notice),
                    color = LocalAppColorPalette.current.primaryText,
                    style = LocalTypography.current.bodyText,
                )
                PrimaryButton(text = stringResource(R.string.ok), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
            }
            null -> Unit
        }
    }
}

/**
 * Asks to allow exact alarms (reminders on time): allow calls [onOpenSettings], "why" calls
 * [onExplain]; either closes the dialog.
 */
@Composable
fun ExactAlarmDialog(state: ActionCallback, onOpenSettings: () -> Unit, onExplain: () -> Unit) {
    showDialog(
        controller = state,
        message = stringResource(R.string.exact_alarm_request),
        description = null,
        negativeButtonText = stringResource(R.string.exact_alarm_why),
        positiveButtonText = stringResource(R.string.exact_alarm_allow),
        title = stringResource(R.string.show_exact_alarms),
        onNegativeButtonClick = { state.dismiss(); onExplain() },
        onPositiveButtonClick = { state.dismiss(); onOpenSettings() },
        onDismissRequest = { state.dismiss() },
    )
}
