package org.lanmenia.telviren.education

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.brivevex.BriveVexRoute
import app.brivevex.ShareAppEducationScreen
import app.checkin.CheckInRoute
import app.demographic.DemographicNavRoute
import app.education.healthconnect.HealthConnectEducationScreen
import app.education.healthconnect.ScreensHealthConnectRoute
import app.friends.FriendInviteRoute
import app.remote2.RemoteConfigSource
import app.valralin.ValraLinRoute
import education.shareemotions.ShareEmotionsEducationRoute
import education.shareemotions.ShareEmotionsEducationScreen
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel
import org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel
import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel
import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel
import org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import screens.education.widgets.EducationWidgetPage
import screens.education.widgets.WidgetsEducationRoute
import screens.education.widgets.WidgetsEducationScreen
import valralin.ValraLinRoute as ValraLinScreen
import widget.SharedWidgetRepository

/** Education screens the pending-modal queue opens (jobs 104, 105, 107, 108, 109), each in a NavHost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EducationScreensTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    /** Hosts `start` (a plain screen) and the screens under test; opens [open] from start. */
    private fun host(open: String, graph: androidx.navigation.NavGraphBuilder.(NavHostController) -> Unit): NavHostController {
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                graph(nav)
            }
        }
        idle()
        nav.navigate(open)
        idle()
        return nav
    }

    @Test(timeout = 60000)
    fun shareEmotionsGoesToFriends() {
        val vm = ShareEmotionsViewModel()
        val nav = host(ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.route) { n ->
            ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.addNavGraphWithDefaults(this) { ShareEmotionsEducationScreen(n, vm) }
            FriendInviteRoute.addNavGraphWithDefaults(this) { Text("friends") }
        }
        assertEquals("education/shareEmotions", nav.currentDestination?.route)
        vm.emotionsHandler.onNavFriends()
        idle()
        assertEquals(FriendInviteRoute.route, nav.currentDestination?.route)
    }

    @Test(timeout = 60000)
    fun demographicInviteOpensSurveyOrAsksLater() {
        val log = Log()
        val vm = ValraLinViewModel(log)
        val nav = host(CheckInRoute.CHECK_IN_ROUTE.route) { n ->
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in") }
            ValraLinRoute.addNavGraphWithDefaults(this) { ValraLinScreen(n, vm) }
            composable(DemographicNavRoute.DEMOGRAPHIC_ROUTE) { Text("survey") }
        }
        nav.navigate(ValraLinRoute.route)
        idle()
        vm.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue(AnalyticsEvent.SURVEY_MODAL_VIEWED in log.events)
        vm.demographicActions.onCancel()
        idle()
        assertEquals("checkIn", nav.currentDestination?.route)
        assertTrue(AnalyticsEvent.SURVEY_TAPPED_LATER in log.events)
        nav.navigate(ValraLinRoute.route)
        idle()
        vm.demographicActions.onConfirm()
        idle()
        assertEquals("research/demographic", nav.currentDestination?.route)
        // the survey opens above check-in: the invitation left the back stack
        assertEquals(listOf("start", "checkIn", "research/demographic"),
            nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test(timeout = 60000)
    fun healthConnectOpensHealthSettings() {
        val vm = HealthConnectEducationViewModel()
        val nav = host(ScreensHealthConnectRoute.route) { n ->
            ScreensHealthConnectRoute.addNavGraphWithDefaults(this) { HealthConnectEducationScreen(n, vm) }
            composable("settings/checkInOptions") { Text("check-in options") }
        }
        vm.routeHandler.navigateToHealthSettings()
        idle()
        assertEquals(listOf("start", "settings/checkInOptions"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test(timeout = 60000)
    fun shareAppSharesTheLinkAndCloses() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, m, _ ->
            if (m.name == "getTimezone") "https://app.example/download" else null
        } as RemoteConfigSource
        val vm = ShareAppEducationViewModel(config)
        val nav = host(BriveVexRoute.route) { n ->
            BriveVexRoute.addNavGraphWithDefaults(this) { ShareAppEducationScreen(n, vm) }
        }
        assertEquals("education/shareApp", nav.currentDestination?.route)
        // the Share button's action: the share sheet gets the link from remote config, then the screen closes
        app.brivevex.ShareLinkAction(activity, vm.shareAppHandler)()
        assertEquals("https://app.example/download",
            shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        idle()
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test(timeout = 60000)
    fun widgetPinnedShowsToastAndCloses() {
        val repository = SharedWidgetRepository()
        val vm = WidgetsEducationViewModel(activity.application, repository, Log(),
            SavedStateHandle(mapOf("skipIntro" to true)))
        val nav = host(WidgetsEducationRoute.buildRoute(true)) { n ->
            WidgetsEducationRoute.addNavGraphWithDefaults(this) { WidgetsEducationScreen(n, vm) }
        }
        assertEquals(WidgetsEducationRoute.ROUTE, nav.currentDestination?.route)
        // the launcher's callback (PinWidgetBroadcastReceiver) reports the pinned widget
        repository.pinWidget(EducationWidgetPage.CHECK_IN_SMALL)
        idle()
        assertEquals("Widget added to your home screen.", ShadowToast.getTextOfLatestToast())
        assertEquals("start", nav.currentDestination?.route)
    }
}
