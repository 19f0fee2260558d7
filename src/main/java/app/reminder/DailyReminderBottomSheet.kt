/*
 * Shows a bottom sheet where the user picks a reminder time in one of two modes: a wheel time
 * picker that yields a NORMAL reminder, or a list of preset day-time notification types. The
 * picked minute of day, the on/off flag for day-time mode and the chosen preset are held in
 * remembered state. Two debounced effects turn whichever mode is active into the title resource
 * and the time text shown at the top. The proceed button reads the same state to pass a minute of
 * day and a type to the save callback, and the change button appears only when editing with a
 * change callback supplied.
 */
package app.reminder

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.formatTime
import app.data.converter.Reminder
import app.data.converter.TimeConverter
import app.selection.EditReminder
import app.selection.ReminderEditAction as ReminderAction
import app.data.converter.dayTime
import app.data.converter.minuteOfDay
import app.selection.TitledSelectionList
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import app.ui.buttons.SelectionIndicator
import ui.datepicker.WheelTimePicker
import app.ui.picker.wheelSelectorProperties
import app.share.clickableComposed as noRippleClickable
import app.theme.AppTheme
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoField

val PLACEHOLDER_VALUE = 100.dp

@Composable
@OptIn(FlowPreview::class)
fun DailyReminderBottomSheet(
    action: ReminderAction,
    modifier: Modifier,
    onSaveReminderClick: (hour: Int, notificationType: NotificationType) -> Unit,
    onReminderChange: ((Reminder) -> Unit)? = null,
    onBackClick: () -> Unit,
) {
    // Seconds of day used as the start value, taken once and kept across recompositions: the
    // edited reminder's time if it is NORMAL, otherwise the current time in the system zone; for
    // example a NORMAL reminder at 07:30 gives 27000.
    val timeDefaultSeconds = remember {
        (if (action is EditReminder && action.reminder.type == NotificationType.NORMAL) action.reminder.time else LocalTime.now(ZoneId.systemDefault())).toSecondOfDay()
    }
    // Minute of the day picked on the wheel
    val hour = remember { mutableIntStateOf(timeDefaultSeconds / 60) }
    // Start time handed to the wheel; it is not updated afterwards, because picks flow back only
    // through onSnappedTime into hour (27000 seconds gives 450 in hour and 07:30 here).
    val time = remember { LocalTime.ofSecondOfDay(timeDefaultSeconds.toLong()) }
    // String resource of the part of the day shown as the title
    val snappedMinute = remember { mutableIntStateOf(0) }
    // Formatted time shown under the title; it stays empty until one of the effects below writes
    // to it.
    val snappedTimeFormatted = remember { mutableStateOf("") }

    // Every type except NORMAL, each offered as a preset row in day-time mode.
    val dayTimeNotificationTypes = remember { NotificationType.values().filter { it != NotificationType.NORMAL } }
    // Day-time mode starts on only when editing a reminder whose type is not NORMAL.
    val dayTimeEnabled = remember {
        mutableStateOf(action is EditReminder && action.reminder.type != NotificationType.NORMAL)
    }
    // Preset starts as the edited reminder's type when that is a day-time type, otherwise
    // SURPRISE_MORNING.
    val selectedDayTime = remember {
        mutableStateOf(
            if (action is EditReminder && action.reminder.type != NotificationType.NORMAL)
                action.reminder.type
            else NotificationType.SURPRISE_MORNING
        )
    }

    // The effect restarts when its keys change; snapshotFlow emits the current minute and then
    // each change, and debounce waits until the value has been still for 100 ms, so the text
    // settles after the wheel stops rather than on every step.
    LaunchedEffect(hour.intValue, dayTimeEnabled.value) {
        snapshotFlow { hour.intValue }
            .debounce(100)
            .onEach {
                if (!dayTimeEnabled.value) {
                    // Minutes are turned into seconds for ofSecondOfDay, so 450 becomes 27000
                    // seconds, which is 07:30.
                    val snapped = LocalTime.ofSecondOfDay(hour.intValue * 60L)
                    snappedMinute.intValue = TimeConverter.convert(snapped).titleRes
                    snappedTimeFormatted.value = snapped.formatTime()
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(this)
    }

    // Counterpart of the wheel effect for day-time mode; because dayTimeEnabled is a key, turning
    // the mode on restarts it and refreshes the text from the current preset even if the preset
    // has not changed.
    LaunchedEffect(dayTimeEnabled.value, selectedDayTime.value) {
        snapshotFlow { selectedDayTime.value }
            .debounce(100)
            .onEach {
                // The check keeps this effect from overwriting the text while wheel mode is
                // active, so only the active mode writes the title and time.
                if (dayTimeEnabled.value) {
                    snappedMinute.intValue = selectedDayTime.value.dayTime.titleRes
                    snappedTimeFormatted.value = selectedDayTime.value.dayTime.timeText
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(this)
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Zero is the starting value before any effect has run, so an empty title is shown
            // instead of looking up resource 0.
            Text(
                text = if (snappedMinute.intValue != 0) stringResource(snappedMinute.intValue) else "",
                modifier = Modifier.weight(1f, fill = true),
                color = AppTheme.colors.primary,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.title,
            )
            IconTextButton(
                iconRes = R.drawable.ic_back,
                contentDescription = stringResource(R.string.back),
                onClick = onBackClick,
            )
        }
        Text(
            text = snappedTimeFormatted.value,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.secondary,
            fontWeight = FontWeight.SemiBold,
            style = AppTheme.typography.title,
        )
        HorizontalDivider(
            modifier = Modifier.padding(top = AppTheme.dimens.paddingMedium),
            color = AppTheme.colors.divider,
        )
        // Toggling the check switches between the preset list and the wheel; hour and
        // selectedDayTime both live at this level, so each keeps its value while the other mode is
        // shown.
        TitledSelectionList(
            title = stringResource(R.string.set_a_reminder),
            withCheckCircle = dayTimeEnabled.value,
            modifier = Modifier.padding(vertical = AppTheme.dimens.paddingSmall),
            onClick = { dayTimeEnabled.value = it },
            checkBoxText = stringResource(R.string.enable_day_time_reminder),
        )
        HorizontalDivider(color = AppTheme.colors.divider)
        if (dayTimeEnabled.value) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.spacing))
            // Tapping anywhere on a row, with no ripple, makes that type the selected preset;
            // isChecked then marks exactly that row.
            dayTimeNotificationTypes.forEach { type ->
                val isChecked = selectedDayTime.value == type
                // The indicator gets this one colour for both states, so the selected row's
                // indicator and label use primary and every other row uses secondary.
                val color = if (isChecked) LocalAppColorPalette.current.primary else LocalAppColorPalette.current.secondary
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .noRippleClickable(enabled = true) { selectedDayTime.value = type }
                        .padding(vertical = LocalAppDimensions.current.paddingSmall),
                    horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.paddingMedium),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    SelectionIndicator(
                        checked = isChecked,
                        checkedColor = color,
                        uncheckedColor = color,
                        size = LocalAppDimensions.current.indicatorSize,
                    )
                    Text(
                        text = stringResource(type.dayTime.labelRes),
                        modifier = Modifier.weight(1f, fill = true),
                        color = color,
                        style = LocalTypography.current.body,
                    )
                    Text(
                        text = type.dayTime.timeText,
                        color = LocalAppColorPalette.current.secondary,
                        style = LocalTypography.current.body,
                    )
                }
            }
            Spacer(modifier = Modifier.height(LocalAppDimensions.current.spacing))
        } else {
            // Each snapped wheel time is stored as its minute of day, so 07:30 sets hour to 450
            // and this triggers the wheel effect above.
            WheelTimePicker(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.paddingLarge, vertical = AppTheme.dimens.spacing)
                    .fillMaxWidth(),
                time = time,
                style = wheelSelectorProperties(
                    shape = RoundedCornerShape(AppTheme.dimens.cornerRadius),
                    color = AppTheme.colors.primary,
                ),
                onSnappedTime = { snappedTime ->
                    hour.intValue = snappedTime.time.get(ChronoField.MINUTE_OF_DAY)
                },
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.paddingSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Shown only when editing and a change callback exists; it passes the original
            // reminder as it was, not the values picked in this sheet.
            if (action is EditReminder && onReminderChange != null) {
                Button(
                    text = stringResource(R.string.option_change),
                    onClick = { onReminderChange(action.reminder) },
                    modifier = Modifier.weight(1f, fill = true),
                    borderColor = LocalAppColorPalette.current.secondary,
                    borderWidth = LocalAppDimensions.current.borderWidth,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalAppColorPalette.current.buttonBackground,
                        contentColor = LocalAppColorPalette.current.primary,
                    ),
                )
            }
            // The callback's hour parameter receives a minute of day: in day-time mode that is the
            // preset's time with the preset type, otherwise the wheel value with NORMAL, so a
            // wheel at 07:30 with the mode off sends (450, NORMAL).
            Button(
                text = stringResource(R.string.proceed),
                onClick = {
                    val h = if (dayTimeEnabled.value) selectedDayTime.value.dayTime.time.minuteOfDay else hour.intValue
                    val t = if (dayTimeEnabled.value) selectedDayTime.value else NotificationType.NORMAL
                    onSaveReminderClick(h, t)
                },
                modifier = Modifier.weight(1f, fill = true),
            )
        }
    }
}
