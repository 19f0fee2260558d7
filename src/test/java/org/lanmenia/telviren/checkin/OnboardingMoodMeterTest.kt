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
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import app.nux.moodanim.Step2Screen
import app.telviren.lambdas.Step3CheckInScreen
import org.lanmenia.telviren.screens.nux.step2.NuxStep2ViewModel
import org.lanmenia.telviren.screens.onboarding.step3moodmeter.Step3CheckInViewModel
import org.lanmenia.telviren.ui.mood.MoodCategory
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Onboarding step 3 (mood meter practice) through its screen, view model and the mood repository over Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OnboardingMoodMeterTest.TestApp::class)
class OnboardingMoodMeterTest {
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

    /** The mood meter's grid animates without end: its test steps the looper a bounded number of tasks. */
    private var animated = false

    private fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        if (animated) repeat(400) { looper.runOneTask() } else looper.idleFor(Duration.ofMillis(300))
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
    private var controller: ActivityController<ComponentActivity>? = null

    /** The screen leaves composition, so no animation of it runs on into the next test. */
    @After
    fun closeScreen() {
        controller?.pause()?.stop()?.destroy()
    }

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
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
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

    private fun click(text: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null } 
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun clickable(text: String) = nodes().any { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    private fun clickParentOf(text: String) {
        val node = nodes().first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            (listOf(n) + n.children).any { c -> c.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Onboarding step 3: a quadrant, then a mood of its grid; confirming it opens step 4 with that mood. */
    @Test(timeout = 120_000)
    fun moodMeterPracticePicksAMood() {
        animated = true
        val log = Log()
        val model = Step3CheckInViewModel(component.moodRepositoryProvider.get(), log)
        val nav = host("step3") { n ->
            composable("step3") { Step3CheckInScreen(n, model) }
            composable("step4CheckIn?moodId={moodId}") { Text("step4") }
        }
        val ui = model.stateHolder
        waitFor { ui.moods.value.size == 100 }
        ui.onSelect(MoodCategory.LowEnergyPleasant)
        idle()
        assertEquals(MoodCategory.LowEnergyPleasant, ui.categoryState.value)
        val item = ui.moods.value[77]
        ui.focusMoodRef(item)
        waitFor { ui.selectedMood.value?.id == item.id }
        ui.moodSelectedRef()
        waitFor { nav.currentDestination?.route == "step4CheckIn?moodId={moodId}" }
        assertEquals(item.id, nav.currentBackStackEntry?.arguments?.getString("moodId"))
        // back from the grid returns to the quadrants, and clears the mood
        nav.popBackStack()
        idle()
        ui.onBack()
        idle()
        assertEquals(null, ui.selectedMood.value)
        assertTrue(AnalyticsEvent.EDUCATION_STEP_VIEWED in log.events)
    }
}
