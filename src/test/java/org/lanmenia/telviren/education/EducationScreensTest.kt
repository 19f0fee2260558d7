/*
 * Tests five education screens under Robolectric, each hosted by the driver's host function in a
 * NavHost that opens at the screen's route, with plain Text destinations standing in for the
 * places it leads to. Each test builds the view model directly and calls its handler methods
 * instead of tapping. It then lets the main looper settle with screen.idle() and checks the
 * NavController's current destination or back stack. Some tests also check the analytics events
 * collected in a TestLog, the started share intent, or the latest toast. Back stacks start with a
 * "start" route beneath the opened screen, so a screen that closes lands there.
 */
package org.lanmenia.telviren.education

import analytics.AnalyticsEvent
import android.app.Application
import android.content.Intent
import androidx.compose.material3.Text
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.education.demographic.ValraLinViewModel
import org.lanmenia.telviren.screens.education.healthconnect.HealthConnectEducationViewModel
import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel
import org.lanmenia.telviren.screens.education.shareemotions.ShareEmotionsViewModel
import org.lanmenia.telviren.screens.education.widgets.WidgetsEducationViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import screens.education.widgets.EducationWidgetPage
import screens.education.widgets.WidgetsEducationRoute
import screens.education.widgets.WidgetsEducationScreen
import valralin.ValraLinRoute as ValraLinScreen
import widget.SharedWidgetRepository
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.testApp
import org.junit.Rule

/** Education screens the pending-modal queue opens, each in a NavHost. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EducationScreensTest {
    /**
     * As a JUnit rule the driver is set up and torn down around every test in this class.
     */
    @get:Rule
    val screen = ScreenDriver(idleMs = 500)
    /**
     * A getter, so each read fetches the driver's activity at that moment rather than one captured
     * at construction.
     */
    private val activity get() = screen.activity

    @Test(timeout = 180_000)
    fun shareEmotionsGoesToFriends() {
        val vm = ShareEmotionsViewModel()
        // host returns the NavController; the graph lambda receives the same controller as n,
        // which the screen uses to navigate.
        val nav = screen.host(themed = false, open = ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.route) { n ->
            ShareEmotionsEducationRoute.SHARE_EMOTIONS_ROUTE.addNavGraphWithDefaults(this) { ShareEmotionsEducationScreen(n, vm) }
            FriendInviteRoute.addNavGraphWithDefaults(this) { Text("friends") }
        }
        // The literal pins the constant's value, so a renamed route fails here and not only in the
        // navigation step.
        assertEquals("education/shareEmotions", nav.currentDestination?.route)
        // Navigation is queued by the handler; the idle() below runs it before the destination is
        // read.
        vm.emotionsHandler.onNavFriends()
        screen.idle()
        assertEquals(FriendInviteRoute.route, nav.currentDestination?.route)
    }

    @Test(timeout = 180_000)
    fun demographicInviteOpensSurveyOrAsksLater() {
        val log = TestLog()
        val vm = ValraLinViewModel(log)
        val nav = screen.host(themed = false, open = CheckInRoute.CHECK_IN_ROUTE.route) { n ->
            composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in") }
            ValraLinRoute.addNavGraphWithDefaults(this) { ValraLinScreen(n, vm) }
            composable(DemographicNavRoute.DEMOGRAPHIC_ROUTE) { Text("survey") }
        }
        // The invitation is pushed on top of check-in, so cancelling it has check-in to fall back
        // to.
        nav.navigate(ValraLinRoute.route)
        screen.idle()
        // The view model is not tied to a real lifecycle here, so ON_START is dispatched by hand;
        // the modal-viewed event is logged in response to it.
        vm.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        assertTrue(AnalyticsEvent.SURVEY_MODAL_VIEWED in log.events)
        // Cancel removes the invitation, returns to check-in and records the "later" event.
        vm.demographicActions.onCancel()
        screen.idle()
        assertEquals("checkIn", nav.currentDestination?.route)
        assertTrue(AnalyticsEvent.SURVEY_TAPPED_LATER in log.events)
        // Reopened because the cancel took the invitation off the stack; confirm needs it on top
        // again.
        nav.navigate(ValraLinRoute.route)
        screen.idle()
        vm.demographicActions.onConfirm()
        screen.idle()
        assertEquals("research/demographic", nav.currentDestination?.route)
        // the survey opens above check-in: the invitation left the back stack
        assertEquals(listOf("start", "checkIn", "research/demographic"),
            nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test(timeout = 180_000)
    fun healthConnectOpensHealthSettings() {
        val vm = HealthConnectEducationViewModel()
        val nav = screen.host(themed = false, open = ScreensHealthConnectRoute.route) { n ->
            ScreensHealthConnectRoute.addNavGraphWithDefaults(this) { HealthConnectEducationScreen(n, vm) }
            composable("settings/checkInOptions") { Text("check-in options") }
        }
        // Called directly rather than through a button on the screen.
        vm.routeHandler.navigateToHealthSettings()
        screen.idle()
        // the settings take the sheet's place (EducationQueueAppTest walks it from MainActivity)
        assertEquals("settings/checkInOptions", nav.currentDestination?.route)
        // The sheet's route must be gone from the whole back stack, not just from the top.
        assertTrue(nav.currentBackStack.value.none { it.destination.route == ScreensHealthConnectRoute.route })
    }

    @Test(timeout = 180_000)
    fun shareAppSharesTheLinkAndCloses() {
        // A dynamic proxy implements RemoteConfigSource: getTimezone returns the download link and
        // every other method returns null.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, m, _ ->
            if (m.name == "getTimezone") "https://app.example/download" else null
        } as RemoteConfigSource
        val vm = ShareAppEducationViewModel(config)
        val nav = screen.host(themed = false, open = BriveVexRoute.route) { n ->
            BriveVexRoute.addNavGraphWithDefaults(this) { ShareAppEducationScreen(n, vm) }
        }
        assertEquals("education/shareApp", nav.currentDestination?.route)
        // the Share button's action: the share sheet gets the link from remote config, then the screen closes
        app.brivevex.ShareLinkAction(activity, vm.shareAppHandler)()
        // Robolectric records started activities, and nextStartedActivity takes the share intent
        // so its EXTRA_TEXT can be compared with the proxied link.
        assertEquals("https://app.example/download",
            shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT))
        screen.idle()
        // After sharing, the screen pops itself back to the host's start route.
        assertEquals("start", nav.currentDestination?.route)
    }

    @Test(timeout = 180_000)
    fun widgetPinnedShowsToastAndCloses() {
        val repository = SharedWidgetRepository()
        // skipIntro true in the saved state matches buildRoute(true) below, so the screen opens
        // past its intro.
        val vm = WidgetsEducationViewModel(testApp, repository, TestLog(),
            SavedStateHandle(mapOf("skipIntro" to true)))
        val nav = screen.host(themed = false, open = WidgetsEducationRoute.buildRoute(true)) { n ->
            WidgetsEducationRoute.addNavGraphWithDefaults(this) { WidgetsEducationScreen(n, vm) }
        }
        assertEquals(WidgetsEducationRoute.ROUTE, nav.currentDestination?.route)
        // the launcher's callback (PinWidgetBroadcastReceiver) reports the pinned widget
        repository.pinWidget(EducationWidgetPage.CHECK_IN_SMALL)
        screen.idle()
        // The exact English text is compared, so the test depends on the default locale's string.
        assertEquals("Widget added to your home screen.", ShadowToast.getTextOfLatestToast())
        assertEquals("start", nav.currentDestination?.route)
    }
}
