/*
 * Drives NUX step 1 and step 6 in a NavHost whose graph holds only steps 1, 2, 6 and 7, with plain
 * Text content for steps 2 and 7. Step 1's view model is clicked from code and must move the
 * controller to step 2. The test then jumps straight to step 6, checks that its two links came
 * from the proxied config, and fires the Accept button's click action to reach step 7. Each step
 * is awaited through the ScreenDriver rule's waitFor.
 */
package org.lanmenia.telviren.nux

import android.app.Application
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.navigation.handleNavigation
import app.nux.step6.NuxStep6Routes
import app.nux.step6.NuxStep6Screen
import app.nux.step7.NuxStep7Routes
import app.nux2.NuxStep1Route
import app.remote2.RemoteConfigSource
import java.lang.reflect.Proxy
import nuxstep2.NuxStep2Route
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel
import org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.lanmenia.telviren.host.ScreenDriver
import org.junit.Rule

/** NUX step 1 (Get started opens step 2) and step 6 (the terms and privacy links from the config; Accept opens step 7). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NuxIntroAndAcceptTest {
    @get:Rule
    val screen = ScreenDriver(merged = true)

    @Test(timeout = 120000)
    fun getStartedThenAcceptMoveThroughTheNux() {
        // A dynamic proxy answers getUid with the privacy URL, getPhotoUrl with the terms URL, and
        // every other method with null; the link asserts below depend on this exact pairing.
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, m, _ ->
            when (m.name) {
                "getUid" -> "https://example.org/privacy"
                "getPhotoUrl" -> "https://example.org/terms"
                else -> null
            }
        } as RemoteConfigSource
        val step1 = NuxStep1ViewModel()
        val step6 = NuxStep6ViewModel(config)
        // Assigned only during the first composition inside show, so it may be read only after a
        // waitFor has let that composition run.
        lateinit var nav: NavHostController
        screen.show {
            nav = rememberNavController()
            NavHost(nav, startDestination = NuxStep1Route.INSTANCE.route) {
                // handleNavigation(step1, nav) is the only link shown here between step1 and nav,
                // so the wait for step 2 depends on it.
                NuxStep1Route.INSTANCE.addNavGraphWithDefaults(this) { Text("step 1"); handleNavigation(step1, nav) }
                NuxStep2Route.addNavGraphWithDefaults(this) { Text("step 2") }
                NuxStep6Routes.destination.addNavGraphWithDefaults(this) { NuxStep6Screen(nav, step6) }
                NuxStep7Routes.destination.addNavGraphWithDefaults(this) { Text("step 7") }
            }
        }
        screen.waitFor { "step 1" in screen.texts() }
        step1.onGetStartedClick()
        screen.waitFor { nav.currentDestination?.route == NuxStep2Route.route }

        // Steps 3 to 5 are not in this graph, so step 6 is reached by navigating to it directly.
        nav.navigate(NuxStep6Routes.destination.route)
        val accept = screen.activity.getString(R.string.common_accept)
        screen.waitFor { accept in screen.texts() }
        assertEquals("https://example.org/terms", step6.acceptClickState.termsOfServiceLink.value)
        assertEquals("https://example.org/privacy", step6.acceptClickState.privacyLink.value)
        // Picks the first node that both shows the localized Accept text and carries a click
        // action, so a plain text node with the same string is skipped.
        val button = screen.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == accept } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        // Calls the semantics click action directly instead of sending a touch; the action is
        // nullable, hence the !!.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        screen.waitFor { nav.currentDestination?.route == NuxStep7Routes.destination.route }
    }
}
