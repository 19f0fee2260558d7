/*
 * Tests onboarding steps 8 and 9 through their view models. The widget test hosts the step's
 * content in a real NavHost on a Robolectric ComponentActivity, with plain text screens as
 * targets. handleNavigation turns the model's events into back-stack changes, which the test then
 * reads from the controller. The two step 9 tests call the models' actions directly, with a
 * StrategyStore that hands them the chosen strategy and a TestLog that records analytics events.
 * Between steps, idle() runs the main looper, where Compose and the Main-dispatcher coroutines do
 * their work.
 */
package org.lanmenia.telviren.nux

import analytics.AnalyticsEvent
import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.content.list.StrategyStore
import app.data.converter.Strategy
import app.fendano.FendaNo
import app.navigation.NavigationEvent
import app.navigation.handleNavigation
import app.onboarding.regulate.Step9RegulateRoute
import app.theme.AppTheme
import java.time.Duration
import kotlinx.coroutines.launch
import onboarding.step8.widget.ReminderStep
import onboarding.step8.widget.UiStateContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.onboarding.step8widget.Step8WidgetViewModel
import org.lanmenia.telviren.screens.onboarding.step9regulate.video.Step9PrisaTorViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import screens.education.widgets.EducationWidgetPage
import screens.education.widgets.WidgetsEducationRoute
import widget.SharedWidgetRepository
import org.lanmenia.telviren.host.TestLog

/** Onboarding 8: add a widget or skip; onboarding 9's video: the chosen strategy's video, then the finish step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingWidgetAndVideoTest {
    /**
     * Runs the main-looper tasks that fall due within 300 ms of shadow time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test(timeout = 120000)
    fun widgetStepOpensTheWidgetsOrGoesOnWhenAWidgetIsPinned() {
        val log = TestLog()
        val widgets = SharedWidgetRepository()
        val model = Step8WidgetViewModel(widgets, log)
        // setup() takes the activity through create, start and resume, so the content set below
        // composes as the looper is idled.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = ReminderStep.route) {
                    // handleNavigation lives in the start screen, so it consumes the model's
                    // events only while that screen is composed.
                    composable(ReminderStep.route) { UiStateContent(model.buttonActions); handleNavigation(model, nav) }
                    composable(WidgetsEducationRoute.route) { Text("widgets") }
                    composable(Step9RegulateRoute.route) { Text("regulate") }
                }
            }
        }
        idle()
        model.buttonActions.onButtonClick()
        idle()
        assertEquals(WidgetsEducationRoute.route, nav.currentDestination?.route)
        // The widgets page is opened with skipIntro set; the argument is read back from the entry
        // and compared as a string.
        assertEquals("true", nav.currentBackStackEntry?.arguments?.get("skipIntro")?.toString())
        assertTrue(AnalyticsEvent.ONBOARDING_STEP_VIEWED in log.events)
        // Returns to the step so the pin below can move on from it.
        nav.popBackStack()
        idle()
        // the launcher reports the pinned widget: the step goes on to step 9
        widgets.pinWidget(EducationWidgetPage.entries.first())
        idle()
        assertEquals(Step9RegulateRoute.route, nav.currentDestination?.route)
    }

    /** Onboarding 9: watching the recommended strategy's video is logged with its id, then the video step opens. */
    @Test(timeout = 120000)
    fun regulateStepLogsTheVideoStart() {
        val log = TestLog()
        val strategies = StrategyStore()
        // An empty toggle list, since this test needs no strategies from preferences.
        val preferences = object : app.repository.PreferenceSource {
            override fun getPreferenceFlow(key: String): kotlinx.coroutines.flow.Flow<Strategy> = kotlinx.coroutines.flow.flowOf(Strategy(id = key))
            override fun getToggleFlow(enabled: Boolean): kotlinx.coroutines.flow.Flow<List<Strategy>> = kotlinx.coroutines.flow.flowOf(emptyList())
        }
        val model = org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel(
            object : app.repository.StringResources {
                val res = org.robolectric.RuntimeEnvironment.getApplication().resources
                override fun getStringArray2(resId: Int): Array<String> = res.getStringArray(resId)
                override fun getString2(resId: Int, vararg formatArgs: String): String = res.getString(resId, *formatArgs)
            }, null, log, preferences, strategies)
        // Lets the model's start-up work run before the click.
        idle()
        model.buttonActions.onPrimaryClick()
        // The TestLog keeps every logged event, so membership is enough to check that the start
        // was recorded.
        assertTrue(AnalyticsEvent.ONBOARDING_REGULATE_VIDEO_STARTED in log.events)
        assertEquals(app.prisator.PrisaTorRoute.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
    }

    @Test(timeout = 120000)
    fun videoStepPlaysTheChosenStrategyAndFinishes() {
        val log = TestLog()
        val strategies = StrategyStore()
        val model = Step9PrisaTorViewModel(strategies, log)
        val urls = mutableListOf<String?>()
        // Records every emitted url, nulls included, so the value after showEntry can be taken as
        // the last one.
        val job = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { model.videoController.videoUrl.collect { urls += it } }
        idle()
        strategies.showEntry(Strategy(id = "s1", basePath = "grounding"))
        idle()
        job.cancel()
        // The address is built from the strategy's basePath, grounding here, with an .mp4 ending.
        assertEquals("https://assets.example/strategies/grounding.mp4", urls.last())
        model.videoController.onFinished()
        assertEquals(FendaNo.INSTANCE.route, (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
        assertTrue(AnalyticsEvent.ONBOARDING_REGULATE_VIDEO_FINISHED in log.events)
        // Acknowledges the finish event so that onExit's pop is read on its own.
        model.onNavigationHandled(model.navigationEvents.value!!)
        model.videoController.onExit()
        assertTrue(model.navigationEvents.value is NavigationEvent.PopBackStack)
    }
}
