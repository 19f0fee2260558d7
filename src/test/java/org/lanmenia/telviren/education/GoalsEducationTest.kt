/*
 * Exercises CyvaVelViewModel without any screen. On ON_START the model logs that the notifications
 * modal was viewed. Scheduling reminders while exact alarms are denied makes
 * pagerContent.eventsFlow emit ExactAlarmsPermissionRequest. Once alarms are allowed, the same
 * call saves the reminders and sets PopBackStack. The event collector runs on the Main dispatcher,
 * so it only progresses when idle() drains the paused main looper.
 */
package org.lanmenia.telviren.education

import analytics.AnalyticsEvent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import app.checkin.permission.SystemNotificationHelper
import app.data.converter.Reminder
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.NavigationEvent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog

/** Goals education (its view model; the screen is not in the build): reminders are saved once exact alarms may be set. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class GoalsEducationTest {
    /**
     * Advances Robolectric's paused main looper by 300 ms of virtual time, running every task due
     * in that window, including Main-dispatcher coroutines.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test(timeout = 180000)
    fun remindersWaitForExactAlarmsThenAreSaved() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val reminders = component.reminderRepositoryProvider.get()
        val log = TestLog()
        val model = CyvaVelViewModel(reminders, AppComponent.getSettingsHelper(component), SystemNotificationHelper(app), log)
        model.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue(AnalyticsEvent.NOTIFICATIONS_MODAL_VIEWED in log.events)
        val events = mutableListOf<CyvaVelViewModel.PermissionRequest>()
        // Launched before the first schedule call so the request is not missed; the job is
        // cancelled once the loop ends.
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { model.pagerContent.eventsFlow.collect { events += it } }
        val chosen = listOf(Reminder(1, LocalTime.of(8, 15)), Reminder(2, LocalTime.of(21, 30)))

        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        model.pagerContent.onScheduleReminders(chosen)
        idle()
        // Comparing with a one-element list also checks that the denied call emitted nothing else.
        assertEquals(listOf<CyvaVelViewModel.PermissionRequest>(CyvaVelViewModel.PermissionRequest.ExactAlarmsPermissionRequest), events)

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        model.pagerContent.onScheduleReminders(chosen)
        // Saving may finish off the main looper, so the loop polls for up to 60 s, idling and
        // sleeping 20 ms each pass, well inside the 180 s test timeout.
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline && model.navigationEvents.value !is NavigationEvent.PopBackStack) { idle(); Thread.sleep(20) }
        job.cancel()
        assertTrue(model.navigationEvents.value is NavigationEvent.PopBackStack)
        // The chosen times, 8:15 then 21:30, are already ascending, so they compare directly with
        // the sorted stored times.
        assertEquals(chosen.map { it.time }, runBlocking { reminders.observeSettings().first() }.map { it.time }.sorted())
    }
}
