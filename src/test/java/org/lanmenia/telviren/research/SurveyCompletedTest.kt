/*
 * Checks the survey-completed flow under Robolectric. Building SurveyCompletedViewModel with a
 * real ExoPlayer is expected to load and start the thank-you clip before any UI exists. Composing
 * its screen inside a two-destination NavHost is expected to queue exactly one ResearchSyncWorker
 * job, and the model's home action then returns to check-in through handleNavigation. WorkManager
 * must be initialized before the model and screen run, because the upload is looked up through
 * WorkManager.getInstance. The main looper is drained after each navigation step so composition
 * and navigation effects settle before the assertions.
 */
package org.lanmenia.telviren.research

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.work.Configuration
import androidx.work.WorkManager
import app.checkin.CheckInRoute
import app.navigation.handleNavigation
import app.repository.ResourceStringProvider
import app.theme.AppTheme
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.research.surveyCompleted.SurveyCompletedViewModel
import org.lanmenia.telviren.worker.ResearchSyncWorker
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import surveynav.SurveyNavRoute
import ui.surveycompleted.SurveyCompletedScreenContent
import org.lanmenia.telviren.host.TestApp

/** Survey completed: the thank-you video plays, the answers' upload is queued, home goes back to check-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SurveyCompletedTest {
    /**
     * Advances the paused Robolectric main looper by 300 ms so composition, navigation and
     * coroutine work posted to the main thread runs before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    @Test(timeout = 120000)
    fun thankYouVideoPlaysUploadIsQueuedAndHomeReturnsToCheckIn() {
        val app = RuntimeEnvironment.getApplication() as app.di2.InjectedApplication
        // A single daemon thread runs queued work, so a worker still busy when the test ends does
        // not keep the JVM alive.
        WorkManager.initialize(app, Configuration.Builder().setExecutor(java.util.concurrent.Executors.newSingleThreadExecutor { r -> Thread(r).apply { isDaemon = true } }).build())
        val player = ExoPlayer.Builder(app).build()
        val model = SurveyCompletedViewModel(player, ResourceStringProvider(app))
        // The clip is already set on construction, before any screen is composed.
        assertEquals("https://example.org/videos/HWF-Survey-ThankYou-NoLoop.mp4",
            player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = CheckInRoute.CHECK_IN_ROUTE.route) {
                    composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in") }
                    // The screen and handleNavigation share this one model, so its home action is
                    // carried out on this NavHostController.
                    composable(SurveyNavRoute.completed.route) { SurveyCompletedScreenContent(model.homeAction); handleNavigation(model, nav) }
                }
            }
        }
        idle()
        nav.navigate(SurveyNavRoute.completed.route)
        idle()
        val queued = WorkManager.getInstance(app).getWorkInfosByTag(ResearchSyncWorker::class.java.name).get()
        // Counts jobs tagged with the worker's class name; a second queued upload would fail this
        // check.
        assertEquals(1, queued.size)

        // Calls the same action the screen's home button uses, without tapping.
        model.homeAction.onNavToHome()
        idle()
        assertEquals(CheckInRoute.CHECK_IN_ROUTE.route, nav.currentDestination?.route)
        // Released by hand because the player was built outside the view model.
        player.release()
    }
}
