/*
 * Handles an exact alarm broadcast. It works out a notification category from the intent and posts
 * a notification for it, then takes one of two follow-up steps: for a check-in it reschedules the
 * reminder for the next day, and for any other category it logs an analytics event. Posting
 * failures are only recorded to Crashlytics, so the follow-up step runs either way.
 * showNotification sits in the companion, so it can be called without a receiver instance.
 */
package org.lanmenia.telviren.broadcasts

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.net.toUri
import app.broadcast.ExactAlarmReceiverBase
import app.mood2.formatDateTime as format
import app.reminders.NotificationCategory
import app.repository.NotificationSettingsRepository
import app.share.hasNotificationPermission
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDateTime
import java.time.ZoneId
import javax.inject.Inject
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.NotificationType

class ExactAlarmBroadcastReceiver : ExactAlarmReceiverBase() {
    @Inject
    lateinit var reminderRepository: NotificationSettingsRepository

    @Inject
    lateinit var analytics: AnalyticsLogger

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        // The category is passed as the enum ordinal, -1 when absent
        val category = intent
            ?.getIntExtra(NotificationCategory::class.java.name, -1)
            ?.takeIf { it != -1 }
            ?.let { NotificationCategory::class.java.enumConstants?.get(it) }
            ?: NotificationCategory.CREATE_CHECK_IN
        // If the extra is missing, the intent is null or the value is -1, the lookup yields null
        // and falls back to CREATE_CHECK_IN, so an intent with no extras takes the reschedule
        // branch below.
        try {
            showNotification(context, category)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (category == NotificationCategory.CREATE_CHECK_IN) {
            // A null intent and a missing extra both give 0, which is treated as no reminder. That
            // case is only reported, and no next-day alarm is set from this firing.
            val idReminder = intent?.getIntExtra("idReminder", 0) ?: 0
            if (idReminder != 0) {
                reminderRepository.reScheduleForNextDay(idReminder)
            } else {
                FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("Invalid reminder ID: ZERO"))
            }
        } else {
            // The type is always "normal" here. The time is formatted with the pattern "d:h:mm" in
            // the device's time zone.
            val notifyTime = LocalDateTime.now(ZoneId.systemDefault())
            analytics.logEvent(
                AnalyticsEvent.NOTIFICATIONS_OPENED,
                mapOf<String, Any>(
                    "type" to NotificationType.NORMAL.name.lowercase(),
                    "category" to category.analyticsName,
                    "notif_time" to notifyTime.format("d:h:mm"),
                )
            )
        }
    }

    companion object {
        /**
         * From Android 12 (S) on, a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
         * is added there. FLAG_UPDATE_CURRENT refreshes the extras of an existing matching
         * PendingIntent.
         */
        private val flags: Int
            get() =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
        /**
         * Every category posts under this one id, so a new reminder replaces any reminder still
         * showing.
         */
        private const val REMINDER_NOTIFICATION_ID: Int = 1010

        fun showNotification(context: Context, category: NotificationCategory) {
            // A category with a deep link opens that link. Otherwise an explicit intent to
            // MainActivity with the uri "home" is used. Request code 0 means intents that compare
            // equal share a single PendingIntent.
            val pendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    category.deepLink?.let { Intent(Intent.ACTION_VIEW, it) }
                        ?: Intent(Intent.ACTION_VIEW, "home".toUri()).setClassName(context, "org.lanmenia.telviren.screens.main.MainActivity"),
                    flags
                )
            // The channel id is a literal and must match a channel registered at startup, or
            // Android 8+ will not show the notification. BigTextStyle shows the full message when
            // the notification is expanded.
            val notificationBuilder =
                NotificationCompat.Builder(context, "org.lanmenia.telviren.CHECK_IN_REMINDERS")
                    .setSmallIcon(R.drawable.stat_notify)
                    .setContentTitle(category.title)
                    .setContentText(category.message)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentIntent(pendingIntent)
                    .setStyle(
                        NotificationCompat.BigTextStyle()
                            .setBigContentTitle(category.title)
                            .bigText(category.message)
                    )
                    .setAutoCancel(true)
            val notificationManager = NotificationManagerCompat.from(context)
            // Only post the notification when the permission is granted
            if (context.hasNotificationPermission()) {
                notificationManager.notify(REMINDER_NOTIFICATION_ID, notificationBuilder.build())
            }
        }
    }
}
