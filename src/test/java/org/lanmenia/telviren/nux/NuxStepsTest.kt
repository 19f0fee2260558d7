/*
 * Checks the forward moves of NUX steps 3, 5 and 7 in a NavHost set on a plain Robolectric
 * activity, with Text content for steps 4 and 6 and for welcome. Each real screen gets its view
 * model; the test calls that model's action, then idle() runs the main looper so navigation
 * settles before the route is read. One ExoPlayer is shared by steps 3 and 7 and released at the
 * end.
 */
package org.lanmenia.telviren.nux

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.nux.step3.NuxStep3Screen
import app.nux.step6.NuxStep6Routes
import app.nux.step7.NuxStep7Routes
import app.nux.step7.NuxStep7Screen
import app.nux3.NuxStep5Route
import app.nux3.Step5Screen
import app.welcome.WelcomeRoutes
import java.time.Duration
import nuxstep3.NuxStep3Route
import nuxstep4.NuxStep4Route
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.nux.step3.NuxStep3ViewModel
import org.lanmenia.telviren.screens.nux.step5.NuxStep5ViewModel
import org.lanmenia.telviren.screens.nux.step7.NuxStep7ViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** NUX steps 3, 5 and 7: each step's action moves the app's NavController to the next step's route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NuxStepsTest {
    /**
     * Runs the main-looper tasks due within the next 500 ms of looper time, letting composition
     * and navigation finish.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test(timeout = 120000)
    fun stepsMoveForward() {
        // setup() takes the activity through create, start and resume, so the content set below
        // composes once the looper runs.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val player = ExoPlayer.Builder(activity).build()
        val step3 = NuxStep3ViewModel(player)
        val step5 = NuxStep5ViewModel()
        val step7 = NuxStep7ViewModel(player)
        lateinit var nav: NavHostController
        // nav is assigned during the first composition, so it is read only after the following
        // idle().
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = NuxStep3Route.route) {
                NuxStep3Route.addNavGraphWithDefaults(this) { NuxStep3Screen(nav, step3) }
                NuxStep4Route.addNavGraphWithDefaults(this) { Text("step 4") }
                NuxStep5Route.step5.addNavGraphWithDefaults(this) { Step5Screen(nav, step5) }
                NuxStep6Routes.destination.addNavGraphWithDefaults(this) { Text("step 6") }
                NuxStep7Routes.destination.addNavGraphWithDefaults(this) { NuxStep7Screen(nav, step7) }
                WelcomeRoutes.destination.addNavGraphWithDefaults(this) { Text("welcome") }
            }
        }
        idle()
        assertEquals("nux/step3", nav.currentDestination?.route)
        // step 3 plays the packaged clip; Continue opens step 4
        assertEquals(player, step3.continueAction.mediaPlayer.value)
        step3.continueAction.onContinueClick()
        idle()
        assertEquals("nux/step4", nav.currentDestination?.route)

        // Step 5 is reached by navigating straight from step 4 rather than through step 4's own
        // action.
        nav.navigate(NuxStep5Route.step5.route)
        idle()
        step5.continueClickAction.onContinueClick()
        idle()
        assertEquals("nux/step6", nav.currentDestination?.route)

        // step 7 plays the outro and then (or on its error) opens the welcome screen, clearing the NUX
        nav.navigate(NuxStep7Routes.destination.route)
        idle()
        step7.welcomeAction.onNavigateToWelcome()
        idle()
        assertEquals("welcome", nav.currentDestination?.route)
        // NavHost's root graph entry has a null route, so this counts only destinations; a count
        // of 1 means welcome alone remains and the NUX steps were popped.
        assertEquals(1, nav.currentBackStack.value.count { it.destination.route != null })
        player.release()
    }
}
