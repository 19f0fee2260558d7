package reminderui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.Button
import app.ui.buttons.PrimaryButton
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType
import remindersheet.EditReminderContent
import remindersheet.ExactAlarmNoticeContent
import remindersheet.ReminderSheetContent

/**
 * The reminders sheet: for [EditReminderContent] a time picker set to the reminder's time, whose
 * save calls [onTimeSelected] with the minutes of the day and the reminder's type; for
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
                val state = rememberTimePickerState(content.reminder.time.hour, content.reminder.time.minute)
                Text(
                    text = stringResource(R.string.set_a_reminder),
                    color = LocalAppColorPalette.current.primaryText,
                    style = LocalTypography.current.titleSmall,
                )
                TimePicker(state = state)
                PrimaryButton(
                    text = stringResource(R.string.ok),
                    onClick = { onTimeSelected(state.hour * 60 + state.minute, content.reminder.type) },
                    modifier = Modifier.fillMaxWidth(),
                )
                Button(text = stringResource(R.string.cancel), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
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
