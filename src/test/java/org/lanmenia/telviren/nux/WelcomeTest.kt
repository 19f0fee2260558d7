/*
 * Tests the welcome screen's view model, built from repositories of a directly constructed
 * AppComponent and a TestLog for analytics. The screen's content and handleNavigation run in a
 * NavHost on a Robolectric activity, with text screens for the onboarding and home routes, so each
 * click is checked against the real back stack. Continue pushes the onboarding route. Skip stores
 * the startup flag and then navigates home, so the test polls and idles the main looper until home
 * is current.
 */
package org.lanmenia.telviren.nux

import analytics.AnalyticsEvent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.di2.AppComponent
import app.navigation.handleNavigation
import app.theme.AppTheme
import app.welcome.WelcomeContent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.welcome.AppRoutes
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog

/** Welcome: continue opens the onboarding; skip opens home with nothing left behind it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class WelcomeTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test(timeout = 180000)
    fun continueOpensOnboardingAndSkipOpensHome() {
        // A fresh component on the Robolectric application gives the model its mood repository and
        // settings helper.
        val component = AppComponent(ApplicationContextModule(RuntimeEnvironment.getApplication()))
        val log = TestLog()
        val model = WelcomeViewModel(AppComponent.getMoodRepositoryProvider(component).get(), AppComponent.getSettingsHelper(component), log)
        // Building the model is enough to log the step as viewed.
        assertTrue(AnalyticsEvent.ONBOARDING_STEP_VIEWED in log.events)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = "welcome") {
                    composable("welcome") { WelcomeContent(model.clickHandlers); handleNavigation(model, nav) }
                    composable(AppRoutes.NOTIFICATION) { Text("onboarding") }
                    composable(AppRoutes.HOME) { Text("home") }
                }
            }
        }
        // Lets the first composition run, so handleNavigation is in place before any click.
        idle()
        model.clickHandlers.onContinueClick()
        idle()
        assertEquals(AppRoutes.NOTIFICATION, nav.currentDestination?.route)
        // Returns to welcome, so skip starts again from a single-entry stack.
        nav.popBackStack()
        idle()
        model.clickHandlers.onSkipClick()
        // skipping completes onboarding (stored) before home opens
        val until = System.currentTimeMillis() + 60_000
        // Polls for at most 60 s, sleeping 50 ms before each idle so the write can progress.
        while (nav.currentDestination?.route != AppRoutes.HOME && System.currentTimeMillis() < until) { Thread.sleep(50); idle() }
        // mapNotNull drops entries with no route; a stack of only home means welcome was removed
        // when skip navigated.
        assertEquals(listOf(AppRoutes.HOME), nav.currentBackStack.value.mapNotNull { it.destination.route })
        // The startup flag is read from the same component's settings helper that the model used.
        assertTrue(runBlocking { AppComponent.getSettingsHelper(component).startupFlag().first() })
        assertTrue(AnalyticsEvent.ONBOARDING_TAPPED_SKIP in log.events)
    }
}
