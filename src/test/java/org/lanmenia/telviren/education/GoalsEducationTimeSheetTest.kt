package org.lanmenia.telviren.education

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkin.permission.SystemNotificationHelper
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.NavigationEvent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.screens.education.goals.CyvaVelContent
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel
import org.lanmenia.telviren.screens.education.goals.state
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/**
 * Goals education: a reminder time's edit button (the first commit's reminder list) opens the first
 * commit's reminder sheet (the time wheel), whose "Proceed" keeps the time the wheel stands on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class GoalsEducationTimeSheetTest {
    @get:Rule
    val screen = ScreenDriver(merged = true)

    /** Reads every window: the sheet is a window of its own. Its time wheel keeps the main looper busy at one
     *  instant (idleFor would not return), so once it shows both drivers idle by a bounded number of tasks. */
    private val windows = ScreenDriver(tasks = 50, merged = true, windows = true)

    @Test(timeout = 120000)
    fun aTimeIsChangedInTheReminderSheet() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val reminders = component.reminderRepositoryProvider.get()
        val model = CyvaVelViewModel(reminders, AppComponent.getSettingsHelper(component), SystemNotificationHelper(app), TestLog())
        screen.show { CyvaVelContent(model.state) }
        val done = app.getString(R.string.goals_done_button)
        screen.waitFor { done in screen.texts() }
        screen.tap(done)
        screen.waitFor { app.getString(R.string.goals_title) in screen.texts() }
        screen.tap(app.getString(R.string.goal_frequency_three_per_day))
        screen.tap(app.getString(R.string.continue_button))
        screen.waitFor { app.getString(R.string.reminders_title) in screen.texts() }

        // the first reminder row's edit button (an icon without text, after the row's time) opens the sheet
        // with the wheel and "Proceed"
        val nodes = screen.nodes()
        screen.tasks = 50
        val firstTime = nodes.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(":") } == true }
        screen.tap(nodes.drop(firstTime).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.config.getOrNull(SemanticsProperties.Text) == null })
        val proceed = app.getString(R.string.proceed)
        windows.waitFor { proceed in windows.texts() }
        windows.tap(proceed)
        windows.waitFor { proceed !in windows.texts() }

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        screen.tap(app.getString(R.string.goals_times_button))
        screen.waitFor { model.navigationEvents.value is NavigationEvent.PopBackStack }
        assertEquals(listOf(LocalTime.of(8, 15), LocalTime.of(12, 45), LocalTime.of(17, 30)), runBlocking { reminders.observeSettings().first() }.map { it.time }.sorted())
    }
}
