package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckInRoute
import app.checkins.CheckInStateHolder
import app.di2.InjectedApplication
import app.insights.InsightsRepositoryImp
import insights.InsightsServiceImpl
import app.minotix.GallaLiaNavGraph
import app.minotix.AiInsightCard
import app.minotix.Direction
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.CheckInDetailsCallback
import app.remote2.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaScreen
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.logUncaught
import org.lanmenia.telviren.host.firebaseSignIn

/**
 * The AI week in review hosted in a NavHost: the week's check-ins are counted, the AI
 * insights come from the local stand-in of the insights callable, reaching the last page logs the
 * end of the review, and closing it returns to the check-in tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AiWeekInReviewTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val screen = ScreenDriver(idleMs = 50)

    @Test(timeout = 120000)
    fun weekIsReviewedAndClosed() {
        logUncaught()
        localFirebase()
        // the insights callable needs a signed-in user
        firebaseSignIn("review-user", "Robin")

        val (db, settings, moods, checkIns, strings) = LocalData("ai_review.json")
        runBlocking(Dispatchers.IO) {
            val all = moods.getAllMoods()
            checkIns.saveCheckIn(CheckIn(moodId = all[2].id, comment = "Busy day"), null, emptyList(), 0, 0, 0)!!
            checkIns.saveCheckIn(CheckIn(moodId = all[5].id, comment = "Calmer now"), null, emptyList(), 0, 0, 0)!!
        }
        val log = TestLog()
        val vm = AiGallaLiaViewModel(checkIns, InsightsRepositoryImp(db.aiInsightDao(), InsightsServiceImpl()), log, CheckInStateHolder(),
            SavedStateHandle(mapOf(GallaLiaNavGraph.EventKey to System.currentTimeMillis())))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = CheckInRoute.CHECK_IN_ROUTE.route) {
                composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in tab") }
                composable(GallaLiaNavGraph.route, GallaLiaNavGraph.navArguments) {
                    // as in a preview: no video player (media3 needs a real device's codecs)
                    CompositionLocalProvider(LocalInspectionMode provides true) { AiGallaLiaScreen(nav, vm) }
                }
            }
        }
        screen.idle()
        nav.navigate("AiGallaLia/0")

        val state = vm.screenState
        // the first answer may be for the week's check-ins not read yet (an empty week): wait for the week's insights
        screen.waitFor { (state.insights.value as? Resource.Success)?.data?.isNotEmpty() == true }
        assertTrue((state.insights.value as Resource.Success).data.isNotEmpty())
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_LOADED in log.events)
        screen.waitFor { state.weekSummary.value == "2 check-ins this week" }
        // the first insight's card, as the review's insight page draws it (shown on its own: hosted as a preview, the
        // review draws mood icons as the default emoji, which is no vector): title, text and its check-in's highlight
        val first = (state.insights.value as Resource.Success).data.first()
        // its check-ins drift without end (infinite transitions): the looper is stepped a bounded number of tasks
        screen.tasks = 200
        screen.show { AiInsightCard(first, Modifier.fillMaxSize(), Direction.LEFT, CheckInDetailsCallback(state.onCheckInClicked)) }
        screen.waitFor(rounds = 100) { screen.textNode(first.title) != null && screen.textNode(first.body) != null && screen.textNode("Busy day") != null }
        screen.close()
        screen.tasks = 0

        // the last page (the check-in call) ends the review; closing goes back to the check-in tab
        state.onCheckInClicked()
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_FINISHED in log.events)
        state.onBackClick()
        screen.waitFor { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_CANCELLED in log.events)
        db.close()
        Database.instance = null
    }
}
