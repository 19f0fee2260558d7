/*
 * Handles the weekly review alarm on a background coroutine. It asks the insights scheduler
 * whether the previous week calls for a prompt, and if so posts a notification that deep-links to
 * that week and logs an analytics event. Unless the intent says otherwise, it then reschedules the
 * next alarm. Any exception is recorded to Crashlytics, and the receiver's own scope is cancelled
 * once the work ends.
 */
package org.lanmenia.telviren.broadcasts

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.broadcast.WeeklyReviewReceiverBase
import app.mood2.formatDateTime as format
import app.mood2.startOfIsoWeek
import app.mood2.toEpochMillis
import app.share.hasNotificationPermission
import app.minotix.GallaLiaNavGraph
import com.google.firebase.crashlytics.FirebaseCrashlytics
import insights.notifications.InsightsNotificationScheduler
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R

class WeeklyReviewBroadcastReceiver : WeeklyReviewReceiverBase() {
    @Inject
    lateinit var insightsNotificationsRepository: InsightsNotificationScheduler

    @Inject
    lateinit var analytics: AnalyticsLogger

    /**
     * The scope has its own Job on the Default dispatcher, and that Job is cancelled in the
     * finally block below.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + Job())

    override fun onReceive(context: Context, intent: Intent?) {
        super.onReceive(context, intent)
        scope.launch {
            try {
                val now = LocalDateTime.now()
                // This is one week before the week start that startOfIsoWeek computes for now, as
                // a date, so the check targets the week that just ended.
                val ventedDate = now.startOfIsoWeek().minusWeeks(1).toLocalDate()
                val shouldNotify = insightsNotificationsRepository.shouldNotify(ventedDate)
                if (shouldNotify) {
                    showWeeklyReviewNotification(context)
                    trackNotificationOpened()
                }
                // A null intent or a missing extra defaults to true, so only an explicit false
                // skips rescheduling. Rescheduling runs even when no notification was shown, but
                // it is skipped if an earlier step threw.
                val shouldReschedule = intent?.getBooleanExtra("shouldReschedule", true) ?: true
                if (shouldReschedule) {
                    insightsNotificationsRepository.reschedule()
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                // Runs after both success and failure, so the scope is released after its single
                // run.
                scope.cancel()
            }
        }
    }

    private fun showWeeklyReviewNotification(context: Context) {
        // This calls now() again instead of reusing ventedDate. The two values differ only if a
        // week boundary passes between the calls.
        val startOfPreviousWeek = LocalDateTime.now().startOfIsoWeek().minusWeeks(1)
        val startMillis = startOfPreviousWeek.toEpochMillis()
        // Fill the week start into the deep link, falling back to the home screen
        val link = GallaLiaNavGraph.deepLinkUri()
            ?.toString()
            ?.replace("{date}", startMillis.toString())
        // A null deep link falls back to the uri "home", with no explicit class. Otherwise the
        // {date} placeholder is filled with the epoch millis of the previous week's start.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                Intent(Intent.ACTION_VIEW, Uri.parse(link ?: "home")),
                flags
            )

        // This uses a different literal channel id from the check-in reminders, and it must match
        // a channel registered at startup.
        val notificationBuilder =
            NotificationCompat.Builder(context, "org.lanmenia.telviren.WEEKLY_REVIEWS")
                .setSmallIcon(R.drawable.stat_notify)
                .setContentTitle(context.getString(R.string.weekly_review_prompt_title))
                .setContentText(context.getString(R.string.weekly_review_prompt))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)

        // Only post the notification when the permission is granted
        if (context.hasNotificationPermission()) {
            // Id 1011 differs from the reminder's 1010, so a weekly prompt never replaces a
            // showing reminder, and a newer weekly prompt replaces an older one.
            notificationManager.notify(WEEKLY_REVIEW_NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    private fun trackNotificationOpened() {
        // Unlike the reminder events, this event has no "type" key. It is logged when the
        // notification is posted.
        val notifyTime = LocalDateTime.now()
        analytics.logEvent(
            AnalyticsEvent.NOTIFICATIONS_OPENED,
            mapOf<String, Any>(
                "category" to "weekly",
                "notif_time" to notifyTime.format("d:h:mm"),
            )
        )
    }

    companion object {
        const val WEEKLY_REVIEW_NOTIFICATION_ID: Int = 1011

        /**
         * These are the same flags as the exact-alarm receiver uses, with FLAG_IMMUTABLE required
         * from Android 12 (S) on.
         */
        private val flags: Int
            get() =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
    }
}
