package org.lanmenia.telviren.education

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.checkin.permission.SystemNotificationHelper
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.navigation.NavigationEvent
import app.theme.AppTheme
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import java.time.LocalTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.education.goals.CyvaVelContent
import org.lanmenia.telviren.screens.education.goals.CyvaVelViewModel
import org.lanmenia.telviren.screens.education.goals.state
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager

/** Goals education (job 106) on its screen: intro, a goal picked, its reminder times shown and scheduled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = GoalsEducationScreenTest.TestApp::class)
class GoalsEducationScreenTest {
    /** The app's application type without the app's start-up. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private class Log : AnalyticsLogger {
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {}
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private lateinit var activity: ComponentActivity

    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun screen() = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)

    private fun texts() = screen().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the (merged) node showing [text]. */
    private fun tap(text: String) {
        val node = screen().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Idles until [done], in a bounded number of rounds; each also lets real time pass (IO threads). */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 500) { idle(); Thread.sleep(20) }
        assertTrue("not reached; on the screen: ${texts()}", done())
    }

    @Test(timeout = 120000)
    fun aGoalsRemindersAreShownAndScheduled() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val reminders = component.reminderRepositoryProvider.get()
        val model = CyvaVelViewModel(reminders, AppComponent.getSettingsHelper(component), SystemNotificationHelper(app), Log())
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { CyvaVelContent(model.state) } }
        val done = app.getString(R.string.goals_done_button)
        idleUntil { done in texts() }

        tap(done)
        idleUntil { app.getString(R.string.goals_title) in texts() }
        tap(app.getString(R.string.goal_frequency_three_per_day))
        tap(app.getString(R.string.continue_button))
        idleUntil { app.getString(R.string.reminders_title) in texts() }
        assertEquals(3, screen().count { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(":") } == true })

        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        tap(app.getString(R.string.goals_times_button))
        idleUntil { model.navigationEvents.value is NavigationEvent.PopBackStack }
        assertEquals(listOf(LocalTime.of(8, 15), LocalTime.of(12, 45), LocalTime.of(17, 30)),
            runBlocking { reminders.observeSettings().first() }.map { it.time }.sorted())
    }
}
