package org.lanmenia.telviren.settings

import analytics.AnalyticsLogger
import android.Manifest
import android.app.AlarmManager
import android.app.Application
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.WorkManager
import app.di2.AppComponent
import app.reminder.ReminderScreen
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import app.util.formatTime
import auth.AuthRepository
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.NotificationType
import java.time.LocalTime
import java.time.temporal.ChronoUnit
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import reminder.NotificationRoute
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.guardExit
import org.lanmenia.telviren.host.releaseExit
import org.lanmenia.telviren.host.waitFor

/**
 * Reminders & notifications on the settings screen the menu opens: the first switch turns the daily
 * reminders on, "Add reminder" opens the sheet
 * with the wheel time picker, "Proceed" stores and schedules a daily reminder that the list then shows, and
 * the weekly insights switch is stored; a reminder's edit sheet deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class RemindersSettingsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A background failure must not end the test JVM while the test runs (as in SettingsJobsTest). */
    @Before
    fun setUp() = guardExit()

    @After
    fun tearDown() {
        releaseExit()
    }

    @Test(timeout = 180000)
    fun addsADailyReminderFromTheSheetAndStoresTheWeeklySwitch() {
        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // the weekly insights switch schedules its work (the app's own start sets WorkManager up)
        WorkManager.initialize(app, Configuration.Builder().build())
        val component = AppComponent(ApplicationContextModule(app))
        val settings = AppComponent.getSettingsHelper(component)
        val model = ReminderViewModel(
            component.reminderRepositoryProvider.get(),
            settings,
            AppComponent.getAuthRepositoryProvider(component).get() as AuthRepository,
            component.userDataRepositoryProvider.get(),
            component.notificationSchedulerProvider.get(),
            AppComponent.getAnalyticsLoggerProvider(component).get() as AnalyticsLogger,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    val nav = rememberNavController()
                    NavHost(nav, startDestination = NotificationRoute.route) {
                        composable(NotificationRoute.route) { ReminderScreen(nav, model) }
                    }
                }
            }
        }
        compose.waitForIdle()
        assertTrue(model.callbacks.reminders.value.isEmpty())
        // the first switch turns the daily reminders on (the list and "Add reminder" follow it)
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        compose.waitFor { model.callbacks.enabled.value }
        assertTrue(runBlocking { settings.dailyReminderEnabled.first() })

        // the add button (in the top bar and under the list) opens the sheet; its "Proceed" saves the wheel's time,
        // which starts at the time the sheet opens (not scrolled)
        val opened = LocalTime.now().truncatedTo(ChronoUnit.MINUTES)
        compose.onAllNodesWithText("Add reminder").onFirst().performClick()
        compose.waitFor { compose.onAllNodesWithText("Proceed").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Proceed").onFirst().performClick()
        compose.waitFor { model.callbacks.reminders.value.size == 1 }
        val reminder = model.callbacks.reminders.value.single()
        assertEquals(NotificationType.NORMAL, reminder.type)
        assertTrue("opened at $opened, saved ${reminder.time}", !reminder.time.isBefore(opened) && !reminder.time.isAfter(LocalTime.now()))
        // the list shows it with its time
        compose.waitFor { compose.onAllNodesWithText(reminder.time.formatTime()).fetchSemanticsNodes().isNotEmpty() }

        // signed out, the friends' row is hidden: the last switch is the weekly insights one
        compose.onAllNodes(isToggleable()).onLast().performClick()
        compose.waitFor { model.callbacks.insightsNotifications.value }
        assertTrue(runBlocking { component.notificationSchedulerProvider.get().observeInsightsNotifications().first() })
        // a second reminder: each is armed under its own row's id
        compose.onAllNodesWithText("Add reminder").onFirst().performClick()
        compose.waitFor { compose.onAllNodesWithText("Proceed").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Proceed").onFirst().performClick()
        compose.waitFor { model.callbacks.reminders.value.size == 2 }
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        compose.waitFor {
            alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }.filter { it.hasExtra("idReminder") }.map { it.getIntExtra("idReminder", 0) }.sorted() ==
                model.callbacks.reminders.value.map { it.id }.sorted()
        }
        assertEquals(2, model.callbacks.reminders.value.map { it.id }.toSet().size)
        // a reminder's edit button (the one beside its time) opens the sheet for it; its Delete removes that reminder
        val time = compose.onAllNodesWithText(reminder.time.formatTime()).onFirst().fetchSemanticsNode().boundsInRoot
        val edit = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top < time.bottom && it.boundsInRoot.bottom > time.top }
        compose.onAllNodes(hasClickAction())[edit].performClick()
        compose.waitFor { compose.onAllNodesWithText("Delete").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText("Delete").onFirst().performClick()
        compose.waitFor { model.callbacks.reminders.value.size == 1 }
    }
}
