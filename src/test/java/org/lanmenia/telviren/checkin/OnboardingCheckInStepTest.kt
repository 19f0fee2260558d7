package org.lanmenia.telviren.checkin

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import checkin.Step4CheckInScreen
import java.time.Duration
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The first check-in of the onboarding (step 4) through its screen, view model, repositories and Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingCheckInStepTest.TestApp::class)
class OnboardingCheckInStepTest {
    /** The app's application type without the app's start-up: only the data layer and screens run. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val component by lazy {
        Database.instance?.close()
        Database.instance = null
        app.deleteDatabase(Database.DATABASE_NAME)
        AppComponent(ApplicationContextModule(app)).also {
            // as the splash screen does at start: the moods are seeded from res/raw
            runBlocking(Dispatchers.IO) { it.moodRepositoryProvider.get().getAllMoods() }
        }
    }

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }
        assertTrue("condition not reached in time", done())
    }

    private lateinit var activity: ComponentActivity

    /** The shown nodes of the screen (unmerged semantics tree of its compose view). */
    private fun nodes(): List<SemanticsNode> {
        fun find(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val root = find(activity.window.decorView) ?: return emptyList()
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        return all(root.semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun textNode(text: String) = nodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    /** Hosts `start` and the screens under test as MainNavHost does (app theme, haptics off); opens [open]. */
    private fun host(open: String, graph: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) {
                    NavHost(nav, startDestination = "start") {
                        composable("start") { Text("start") }
                        graph(nav)
                    }
                }
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    /** Onboarding step 4: the mood of step 3 is shown; a note is written, Save stores the first check-in and leaves the step. */
    @Test(timeout = 120_000)
    fun firstCheckInSavesTheNote() {
        val moods = component.moodRepositoryProvider.get()
        val mood = runBlocking(Dispatchers.IO) { moods.getAllMoods() }[7]
        val checkIns = component.checkInRepositoryProvider.get()
        val log = Log()
        val model = Step4CheckInInViewModel(checkIns, component.journeyRepositoryProvider.get(), component.audioRecorderProvider.get(),
            component.audioPlayerProvider.get(), log, app, moods, SavedStateHandle(mapOf("moodId" to mood.id)))
        val nav = host("step4CheckIn?moodId=${mood.id}") { n ->
            composable("step4CheckIn?moodId={moodId}") { Step4CheckInScreen(n, model) }
        }
        // the card shows once the mood's entrance has run
        waitFor { nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == "step4Save" } }
        assertTrue(textNode(mood.capitalizedName) != null)
        model.actions.mutateDescription("A calm morning")
        idle()
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "A calm morning" })
        nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "step4Save" }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { nav.currentDestination?.route == "start" }
        val saved = runBlocking(Dispatchers.IO) { checkIns.getLatestCheckIn() }.single().checkIn
        assertEquals(mood.id, saved.moodId)
        assertEquals("A calm morning", saved.comment)
        assertTrue(AnalyticsEvent.EDUCATION_STEP_VIEWED in log.events)
    }
}
