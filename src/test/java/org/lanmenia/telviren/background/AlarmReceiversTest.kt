/*
 * Drives the app's broadcast receivers through Robolectric's alarm and notification shadows, on
 * the app's real component. One test fires the weekly alarm and checks the week-in-review
 * notification. Another arms two reminders, fires each one, clears all alarms and sends boot, then
 * expects both alarm receivers to be armed again. A third sends the widget pin broadcast and reads
 * the page back from the widget repository. Receivers may finish their work off the main thread,
 * so waits poll the main looper against a wall-clock deadline.
 */
package org.lanmenia.telviren.background

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.mood2.startOfIsoWeek
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.broadcasts.PinWidgetBroadcastReceiver
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.NotificationType
import org.lanmenia.telviren.host.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import screens.education.widgets.EducationWidgetPage

/** The app's broadcast receivers as Android runs them: alarms fire, the system sends boot, the launcher confirms a pin. */
@RunWith(AppTestRunner::class)
class AlarmReceiversTest {
    private val app = ApplicationProvider.getApplicationContext<App>()
    /**
     * The component is taken from the same App instance that the receivers inject from, so
     * repositories here share their state.
     */
    private val component = app.generatedComponent() as AppComponent
    private val alarmManager = app.getSystemService(AlarmManager::class.java)!!
    /**
     * The shadow exposes scheduledAlarms and fireAlarm, which deliver an alarm's PendingIntent
     * without waiting for its trigger time.
     */
    private val alarms = shadowOf(alarmManager)
    private val notifications = app.getSystemService(NotificationManager::class.java)!!

    /**
     * Each pass checks done() first, then runs the due main-looper tasks and sleeps 20 ms of real
     * time so background threads can progress. After 60 s of wall-clock time it fails with an
     * AssertionError naming what.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < until) {
            if (done()) return
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The weekly alarm fires, last week qualifies, the week in review is posted on WEEKLY_REVIEWS. */
    @Test(timeout = 180_000)
    fun weeklyAlarmPostsTheWeekInReview() = runBlocking {
        // Granting this permission lets the receivers post notifications under the shadow
        // application.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The claims are encoded URL-safe without line breaks and placed as the middle part of a
        // three-part, dot-separated token.
        val payload = Base64.encodeToString("""{"sub":"u1","name":"Ana"}""".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("e30.$payload.sig", null))
        AppComponent.createSettingsHelper(component).setAiSettings(AiSettings(isAIEnabled = true))
        // Three check-ins on Monday to Wednesday of last week (Monday's counts: the query compares dates)
        val mood = component.moodRepositoryProvider.get().getAllMoods().first()
        // Monday noon of the previous ISO week. Adding 0, 1 and 2 days gives Monday, Tuesday and
        // Wednesday at 12:00, converted with the system zone's offset.
        val lastWeek = LocalDateTime.now().startOfIsoWeek().minusWeeks(1).withHour(12)
        for (day in 0L..2L) {
            val at = lastWeek.plusDays(day).atZone(ZoneId.systemDefault()).toOffsetDateTime()
            component.checkInDaoProvider.get().insert(CheckIn(moodId = mood.id, createdAt = at))
        }
        // The reminders screen's switch turns the weekly notification on, then a test alarm is set for now
        val scheduler = component.notificationSchedulerProvider.get()
        scheduler.setInsightsNotificationsEnabled(true)
        assertTrue(scheduler.observeInsightsNotifications().first())
        // A zero delay schedules the weekly alarm for now. The last entry in scheduledAlarms is
        // taken to be that alarm.
        scheduler.scheduleIn(0)
        val alarm = alarms.scheduledAlarms.last()
        alarms.fireAlarm(alarm)
        // 1011 is the id the weekly review notification is posted under. The test waits for it,
        // because the receiver's work may finish after fireAlarm returns.
        idleUntil("the weekly review notification") { notifications.activeNotifications.any { it.id == 1011 } }
        val posted = shadowOf(notifications).getNotification(1011)
        assertEquals("org.lanmenia.telviren.WEEKLY_REVIEWS", posted.channelId)
        assertEquals(app.getString(org.lanmenia.telviren.R.string.weekly_review_prompt_title), shadowOf(posted).contentTitle)
        // The channel must already exist in the notification manager, so posting created it as
        // well.
        assertNotNull(notifications.getNotificationChannel(posted.channelId))
    }

    /** Two new reminders are armed under their own rows' ids, and each, fired, posts the reminder and
     *  arms its next day; after boot the stored reminders and the weekly alarm are armed again. */
    @Test(timeout = 180_000)
    fun bootRearmsRemindersAndTheWeeklyAlarm() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val reminders = component.reminderRepositoryProvider.get()
        // collect() runs each flow to completion, so both rows are stored and their alarms set
        // before the ids are read.
        reminders.scheduleReminder(LocalTime.of(9, 30), NotificationType.NORMAL).collect()
        reminders.scheduleReminder(LocalTime.of(18, 0), NotificationType.NORMAL).collect()
        // Reads the reminder id the alarm's intent carries, or 0 when the extra is absent.
        fun idOf(alarm: ShadowAlarmManager.ScheduledAlarm) = shadowOf(alarm.operation).savedIntent.getIntExtra("idReminder", 0)
        fun reminderAlarms() = alarms.scheduledAlarms.filter { shadowOf(it.operation).savedIntent.component?.className?.endsWith("ExactAlarmBroadcastReceiver") == true }
        val ids = reminders.observeSettings().first().map { it.id }
        assertEquals(2, ids.toSet().size)
        // Equal sorted lists mean each stored reminder has exactly one alarm under its own id.
        assertEquals(ids.sorted(), reminderAlarms().map(::idOf).sorted())
        for (alarm in reminderAlarms()) {
            // Clearing notifications first makes the 1010 check below see only the notification
            // from this firing.
            notifications.cancelAll()
            alarms.fireAlarm(alarm)
            idleUntil("reminder ${idOf(alarm)} posted and armed again") {
                notifications.activeNotifications.any { it.id == 1010 } && reminderAlarms().any { idOf(it) == idOf(alarm) }
            }
        }
        // The list is copied first, because cancel removes entries from scheduledAlarms while it
        // is iterated.
        alarms.scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        assertEquals(0, alarms.scheduledAlarms.size)

        // setPackage keeps the boot broadcast within this app's receivers.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName))
        fun armed(receiver: String) = alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.component?.className == receiver }
        idleUntil("the re-armed alarms") {
            armed("org.lanmenia.telviren.broadcasts.ExactAlarmBroadcastReceiver") &&
                armed("org.lanmenia.telviren.broadcasts.WeeklyReviewBroadcastReceiver")
        }
        val reminder = alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.component?.className?.endsWith("ExactAlarmBroadcastReceiver") == true }
        // The re-armed reminder must trigger in the future, for example tomorrow at 09:30 when
        // 09:30 has already passed today.
        assertTrue(reminder.triggerAtTime > System.currentTimeMillis())
    }

    /** The launcher's pin callback reaches the screens waiting for it. */
    @Test(timeout = 180_000)
    fun pinCallbackReachesTheWidgetRepository() = runBlocking {
        // The page travels as its enum ordinal, under the enum class's name as the extra key.
        app.sendBroadcast(
            Intent(app, PinWidgetBroadcastReceiver::class.java)
                .putExtra(EducationWidgetPage::class.java.name, EducationWidgetPage.CHECK_IN_MEDIUM.ordinal),
        )
        ShadowLooper.idleMainLooper()
        // The first value the widget flow emits must be the page from the broadcast. withTimeout
        // makes the test fail if nothing is emitted within 60 s.
        val pinned = withTimeout(60_000) { component.widgetRepositoryProvider.get().widgetFlow().first() }
        assertEquals(EducationWidgetPage.CHECK_IN_MEDIUM, pinned)
    }
}
