package app.reminder

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.Reminder
import app.friendcode.dialog.ActionCallback
import app.selection.NewReminder
import app.selection.ReminderEditAction
import java.time.LocalTime
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.NotificationType

// The reminders screen's names for what ReminderViewModel's callbacks hold. The screen has three
// switches: notifications (the daily reminders, whose list it dims when off), a row shown only
// while signed in (notifications from friends) and reminders (the weekly insights).

/** The daily reminders are on. */
val ReminderCallbacks.systemNotificationsOn: StateFlow<Boolean> get() = enabled

/** The friends' row is shown: only a signed-in user has friends. */
val ReminderCallbacks.exactAlarmsEnabled: StateFlow<Boolean> get() = signedIn

/** Notifications from friends are on. */
val ReminderCallbacks.exactAlarmPermissionGranted: StateFlow<Boolean> get() = friendNotificationsAllowed

/** The weekly insights notifications are on. */
val ReminderCallbacks.remindersEnabled: StateFlow<Boolean> get() = insightsNotifications

fun ReminderCallbacks.notificationToggle(enabled: Boolean) {
    onUpdateDailyReminders(enabled)
}

fun ReminderCallbacks.exactAlarmToggle(enabled: Boolean) = onToggleFriendRequestNotifications(enabled)

fun ReminderCallbacks.showRemindersToggle(enabled: Boolean) = onToggleWeeklyReminders(enabled)

/** Notification permission refused: every notification is switched off. */
fun ReminderCallbacks.onPermissionDenied() {
    onTurnOffAllReminders()
}

/** A reminder can be added when alarms can be set at an exact time (asked each time). */
fun ReminderCallbacks.canAddReminder(): Boolean = exactRemindersAvailable()

fun ReminderCallbacks.onSave(reminder: Reminder) = onEditReminder(reminder)

fun ReminderCallbacks.onNewReminder(time: LocalTime, type: NotificationType) = onAddReminder(time, type)

fun ReminderCallbacks.onDelete(reminder: Reminder) = onDeleteReminder(reminder)

/** Asks for what the dialog of this state is about: shows it. */
fun ActionCallback.request() = show()

/**
 * The reminders sheet's body: the time picker of [DailyReminderBottomSheet] for the reminder being
 * changed, or for a new one; the sheet's second button (shown only for a stored reminder, labelled
 * option_change, "Delete") deletes it.
 */
@Composable
fun ReminderScreenBody(
    selected: ReminderEditAction?,
    modifier: Modifier,
    timeSelectedAction: (Int, NotificationType) -> Unit,
    deleteAction: (Reminder) -> Unit,
    dismissAction: () -> Unit,
) {
    DailyReminderBottomSheet(
        action = selected ?: NewReminder,
        modifier = modifier,
        onSaveReminderClick = timeSelectedAction,
        onReminderChange = deleteAction,
        onBackClick = dismissAction,
    )
}
