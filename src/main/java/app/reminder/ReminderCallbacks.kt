package app.reminder

import app.data.converter.Reminder
import java.time.LocalTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.NotificationType

/** The reminders & notifications settings: what the screen shows and what each control does. */
data class ReminderCallbacks(
    val reminders: StateFlow<List<Reminder>>,
    val enabled: StateFlow<Boolean>,
    val signedIn: StateFlow<Boolean>,
    val friendNotificationsAllowed: StateFlow<Boolean>,
    val insightsNotifications: StateFlow<Boolean>,
    val exactRemindersAvailable: () -> Boolean,
    val onEditReminder: (Reminder) -> Unit,
    val onAddReminder: (LocalTime, NotificationType) -> Unit,
    val onDeleteReminder: (Reminder) -> Unit,
    val onUpdateDailyReminders: (Boolean) -> Job,
    val onTurnOffAllReminders: () -> Job,
    val onToggleFriendRequestNotifications: (Boolean) -> Unit,
    val onToggleWeeklyReminders: (Boolean) -> Unit,
    val onBackPress: () -> Unit,
)
