/*
 * Drives the demographic intro screen inside a small navigation graph hosted by a bare Robolectric
 * activity, with the view model wired to a TestLog so its analytics events can be checked. The
 * graph starts on a placeholder research route and is then navigated to the demographic route. The
 * model's actions are invoked directly rather than by tapping, and handleNavigation turns the
 * model's navigation output into NavHostController calls. Each step is followed by idle() so that
 * recomposition and navigation run before the next assertion.
 */
package org.lanmenia.telviren.research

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
import app.demographic.DemographicIntroContent
import app.demographic.DemographicNavRoute
import app.navigation.handleNavigation
import app.theme.AppTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.research.demographic.DemographicIntroViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import survey.SurveyRoute
import org.lanmenia.telviren.host.TestLog

/** Demographic survey intro: start opens the demographic survey (logged); back leaves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DemographicIntroTest {
    /**
     * Advances the main looper's clock by 300 ms, running the tasks posted up to then, such as
     * recomposition and navigation.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test(timeout = 120000)
    fun startOpensTheDemographicSurvey() {
        val log = TestLog()
        val model = DemographicIntroViewModel(log)
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // Assigned only when the content composes, so it is read only after the first idle().
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "researchProject") {
                    composable("researchProject") { Text("research") }
                    composable(DemographicNavRoute.DEMOGRAPHIC_ROUTE) { DemographicIntroContent(model.actions); handleNavigation(model, nav) }
                    composable(SurveyRoute.route) { Text("survey") }
                }
            }
        }
        idle()
        // The intro is entered by navigation so that the research route stays below it on the back
        // stack, which is where the back press at the end must return.
        nav.navigate(DemographicNavRoute.DEMOGRAPHIC_ROUTE)
        idle()
        model.actions.onStart()
        idle()
        assertEquals(SurveyRoute.route, nav.currentDestination?.route)
        // The survey route carries the survey id as an argument, and the intro's start must pass
        // the demographic id.
        assertEquals("demographic", nav.currentBackStackEntry?.arguments?.getString("id"))
        assertTrue(AnalyticsEvent.SURVEY_STARTED in log.events)
        // The survey is popped by hand first, so onBackPress acts from the intro and must leave it
        // for the research route.
        nav.popBackStack()
        idle()
        model.actions.onBackPress()
        idle()
        assertEquals("researchProject", nav.currentDestination?.route)
        // the screen's video player is released with the activity (a player left running disturbs later tests' main looper)
        controller.pause().stop().destroy()
        idle()
    }
}
