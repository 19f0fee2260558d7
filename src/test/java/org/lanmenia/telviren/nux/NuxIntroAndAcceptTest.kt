package org.lanmenia.telviren.nux

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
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
import app.theme.AppTheme
import java.lang.reflect.Proxy
import java.time.Duration
import nuxstep2.NuxStep2Route
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.nux.step1.NuxStep1ViewModel
import org.lanmenia.telviren.screens.nux.step6.NuxStep6ViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** NUX step 1 (job 12: Get started opens step 2) and step 6 (job 14: the terms and privacy links from the config; Accept opens step 7). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NuxIntroAndAcceptTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private lateinit var activity: ComponentActivity

    private fun root(v: View): RootForTest? =
        v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun screen() = nodes(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)

    private fun texts() = screen().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Idles until [done], in a bounded number of rounds. */
    private fun idleUntil(done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) { idle(); Thread.sleep(10) }
        assertTrue("not reached; on the screen: ${texts()}", done())
    }

    @Test(timeout = 120000)
    fun getStartedThenAcceptMoveThroughTheNux() {
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RemoteConfigSource::class.java)) { _, m, _ ->
            when (m.name) {
                "getUid" -> "https://example.org/terms"
                "getPhotoUrl" -> "https://example.org/privacy"
                else -> null
            }
        } as RemoteConfigSource
        val step1 = NuxStep1ViewModel()
        val step6 = NuxStep6ViewModel(config)
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            AppTheme {
                NavHost(nav, startDestination = NuxStep1Route.INSTANCE.route) {
                    NuxStep1Route.INSTANCE.addNavGraphWithDefaults(this) { Text("step 1"); handleNavigation(step1, nav) }
                    NuxStep2Route.addNavGraphWithDefaults(this) { Text("step 2") }
                    NuxStep6Routes.destination.addNavGraphWithDefaults(this) { NuxStep6Screen(nav, step6) }
                    NuxStep7Routes.destination.addNavGraphWithDefaults(this) { Text("step 7") }
                }
            }
        }
        idleUntil { "step 1" in texts() }
        step1.onGetStartedClick()
        idleUntil { nav.currentDestination?.route == NuxStep2Route.route }

        nav.navigate(NuxStep6Routes.destination.route)
        val accept = activity.getString(R.string.common_accept)
        idleUntil { accept in texts() }
        assertEquals("https://example.org/terms", step6.acceptClickState.termsOfServiceLink.value)
        assertEquals("https://example.org/privacy", step6.acceptClickState.privacyLink.value)
        val button = screen().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == accept } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { nav.currentDestination?.route == NuxStep7Routes.destination.route }
    }
}
