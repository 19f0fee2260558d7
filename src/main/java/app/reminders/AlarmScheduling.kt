package app.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

/**
 * Arms one alarm per reminder id. When it fires, ExactAlarmBroadcastReceiver posts the check-in
 * reminder and re-arms the reminder for the next day.
 */
class AlarmScheduling(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** Exact alarms need the user's grant from Android 12 (S) on. */
    fun canSchedule(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()

    /** Arms (or moves) the alarm of reminder [id] to [time] (epoch millis). */
    fun schedule(id: Int, time: Long) {
        val pendingIntent = pendingIntent(id)
        if (canSchedule()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent)
        } else {
            // Without the exact-alarm grant the reminder still comes, within a few minutes.
            alarmManager.setWindow(AlarmManager.RTC_WAKEUP, time, WINDOW_MILLIS, pendingIntent)
        }
    }

    fun cancel(id: Int) {
        alarmManager.cancel(pendingIntent(id))
    }

    fun cancelAlarm(id: Int) = cancel(id)

    private fun pendingIntent(id: Int): PendingIntent {
        // The receiver is named by class name (the manifest registers it), so scheduling does not
        // depend on the receiver class itself.
        val intent = Intent().setClassName(context, RECEIVER).apply {
            putExtra("idReminder", id)
            putExtra(NotificationCategory::class.java.name, NotificationCategory.CREATE_CHECK_IN.ordinal)
        }
        // The request code is the reminder id, so each reminder has its own alarm.
        return PendingIntent.getBroadcast(
            context,
            id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private companion object {
        const val WINDOW_MILLIS = 5 * 60 * 1000L
        const val RECEIVER = "org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver"
    }
}
