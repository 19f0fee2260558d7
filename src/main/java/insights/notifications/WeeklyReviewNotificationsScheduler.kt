/*
 * Schedules the weekly review notification with two mechanisms: an AlarmManager window alarm aimed
 * at the start of next ISO week and a WorkManager unique periodic job repeating every seven days.
 * setInsightsNotificationsEnabled saves the setting and then starts or cancels both, reschedule
 * replaces the weekly alarm, and scheduleIn sets a separate short-delay alarm. shouldNotify
 * requires AI to be enabled, the user to be logged in, the weekly setting not to be off, and
 * check-ins to exist in the anchor date's ISO week. The two alarm kinds use different
 * PendingIntent request codes, so cancelling one leaves the other set.
 */
package insights.notifications

import app.data.dao.CheckInDao
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.mood2.FlowUtils
import app.mood2.endOfIsoWeek
import app.mood2.startOfIsoWeek
import app.mood2.toEpochMillis
import app.datastore.DataStoreManager
import auth.user.AuthUserService
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context.ALARM_SERVICE
import android.content.Intent
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver
import org.lanmenia.telviren.data.local.datamanager.NotificationSettings
import org.lanmenia.telviren.data.local.entity.getWeeklyData
import org.lanmenia.telviren.worker.WeeklyReviewNotificationsSyncWorker
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WeeklyReviewNotificationsScheduler(
    private val insightsSettings: AuthUserService,
    private val workManager: CheckInDao,
    private val aiSettingsRepository: DataStoreManagerImpl,
    private val notificationSettingsRepository: DataStoreManagerImpl,
    private val appContext: InjectedApplication
) : InsightsNotificationScheduler {

    /**
     * Looked up on first use, so WorkManager is only fetched when work is enqueued or cancelled.
     */
    private val workManagerLazy = lazy { WorkManager.getInstance(appContext) }
    private val alarmManager = appContext.getSystemService(ALARM_SERVICE) as AlarmManager

    override suspend fun shouldNotify(anchorDate: LocalDate): Boolean {
        val aiDisabled = !isAiEnabled()
        val insightsDisabled = !insightsSettings.isLoggedIn()
        val weeklyEnabled = FlowUtils.firstOrNull(observeInsightsNotifications())
        // A missing setting (null) counts as enabled; only an explicit false blocks the
        // notification.
        val weeklyDisabled = weeklyEnabled != null && weeklyEnabled.not()
        if (aiDisabled || insightsDisabled || weeklyDisabled) {
            return false
        }


        // Bounds are taken from the anchor date at midnight and sent to the search as yyyy-MM-dd
        // strings via LocalDate.toString.
        val startDate = anchorDate.atStartOfDay().startOfIsoWeek()
        val endDate = anchorDate.atStartOfDay().endOfIsoWeek()
        // Only the first emission of the search is read; the twelve trailing arguments are passed
        // as null.
        val data = FlowUtils.firstOrNull(
            workManager.searchCheckIns(
                startDate.toLocalDate().toString(),
                endDate.toLocalDate().toString(),
                null, null, null, null, null, null, null, null, null, null, null, null
            )
        )
        // A null result becomes an empty list, so a week without check-ins yields false instead of
        // failing.
        val weeklyData = data.orEmpty().getWeeklyData()

        return weeklyData.isNotEmpty()
    }

    override suspend fun setInsightsNotificationsEnabled(enabled: Boolean) {
        // If no settings are stored yet, the method returns without saving, scheduling or
        // cancelling anything.
        val current = FlowUtils.firstOrNull(notificationSettingsRepository.getNotificationSettings()) ?: return
        val prefs = NotificationSettings(
            isGallaLiaNotificationsEnabled = enabled,
        )
        notificationSettingsRepository.setNotificationSettings(
            prefs
        )

        if (enabled) {
            scheduleNextWeekAlarm()

            // Delay until the coming Sunday at 08:00, or none when today is Sunday
            val now = LocalDateTime.now()
            val sunday = DayOfWeek.SUNDAY
            // DayOfWeek runs from 1 (Monday) to 7 (Sunday), so this is never negative; for
            // example, Wednesday gives 7 - 3 = 4 days.
            val daysUntilSunday = sunday.value - now.dayOfWeek.value
            // On Sunday the worker starts at once, whatever the hour.
            val initialDelay = if (now.dayOfWeek == sunday) {
                0L
            } else {
                // Example: Friday 20:30 moves to Sunday 08:00, a delay of 35.5 hours expressed in
                // milliseconds.
                val sundayMorning = now.plusDays(daysUntilSunday.toLong()).withHour(8).withMinute(0).withSecond(0)
                sundayMorning.toEpochMillis() - now.toEpochMillis()
            }

            // UPDATE applies this request to any existing job with the same unique name, so
            // enabling again does not add a second worker.
            workManagerLazy.value.enqueueUniquePeriodicWork(
                "WeeklyReviewNotificationSyncWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<WeeklyReviewNotificationsSyncWorker>(
                    7,
                    TimeUnit.DAYS
                )
                    .addTag("WeeklyReviewNotificationSyncWorker")
                    .setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
                    .build()
            )
        } else {
            // Request code 1 matches the PendingIntent used by scheduleNextWeekAlarm, so this
            // cancels the weekly alarm but not a scheduleIn alarm.
            val pendingIntent = createPendingIntent(true)
            alarmManager.cancel(pendingIntent)
            workManagerLazy.value.cancelUniqueWork("WeeklyReviewNotificationSyncWorker")

        }
    }

    /**
     * The intent carries shouldReschedule=false and request code 2, so this alarm neither replaces
     * nor is cancelled with the weekly one.
     */
    override fun scheduleIn(minutes: Long) {
        val pendingIntent = createPendingIntent(false)
        val triggerTime = LocalDateTime.now().plusMinutes(minutes)
        val triggerTimeInMillis = triggerTime.toEpochMillis()
        // The system may deliver the alarm at any point within 60000 ms after the trigger time.
        alarmManager.setWindow(
            AlarmManager.RTC_WAKEUP,
            triggerTimeInMillis,
            60000,
            pendingIntent
        )

    }

    /**
     * Cancelling first guarantees that only the freshly computed next-week alarm remains under
     * request code 1.
     */
    override fun reschedule() {
        val pendingIntent = createPendingIntent(true)
        alarmManager.cancel(pendingIntent)
        scheduleNextWeekAlarm()

    }

    override fun observeInsightsNotifications(): Flow<Boolean> {
        return BooleanSettingFlow(notificationSettingsRepository.getNotificationSettings())
    }

    /**
     * The request code follows the flag (1 or 2), so two distinct PendingIntents exist, and
     * FLAG_UPDATE_CURRENT refreshes the extra on an existing one with the same code.
     */
    private fun createPendingIntent(shouldReschedule: Boolean): PendingIntent {
        val intent = Intent(
            appContext,
            WeeklyReviewBroadcastReceiver::class.java
        ).apply {
            this.putExtra(
                "shouldReschedule",
                shouldReschedule
            )
        }
        return PendingIntent.getBroadcast(
            appContext,
            if (shouldReschedule) 1 else 2,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Reads the first AI settings value as a Boolean; unlike the weekly setting, a missing value
     * counts as disabled.
     */
    private suspend fun isAiEnabled(): Boolean {
        val source = aiSettingsRepository.getAiSettings()
        val flow = object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                source.collect(AiEnabledCollector(collector))
            }
        }

        return FlowUtils.firstOrNull(flow) ?: false
    }


    private fun scheduleNextWeekAlarm() {
        val intent = createPendingIntent(true)
        // Computed from the current time, this aims at the start of the following ISO week, with a
        // one-minute delivery window.
        val nextWeek = LocalDateTime.now().startOfIsoWeek().plusWeeks(1).toEpochMillis()
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, nextWeek, 1.minutes.inWholeMilliseconds, intent)
    }

}
