package org.lanmenia.telviren.shell

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ActivityScenario
import app.checkin.share.MainViewModelLifecycleObserver
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity

/** The widgets from the shell: the main screen hands its ON_DESTROY to MainViewModel, which redraws the widgets. */
@RunWith(AppTestRunner::class)
class MainWidgetsRedrawTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The observers registered on [lifecycle] (LifecycleRegistry keeps them in its observerMap). */
    private fun observers(lifecycle: Lifecycle): List<Any> {
        val field = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(lifecycle) as Iterable<Map.Entry<Any, Any>>).map { it.key }
    }

    @Test(timeout = 120_000)
    fun theMainScreenHandsItsDestroyToTheWidgetsRedraw() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.waitUntil(60_000) { compose.onAllNodesWithText("Get started").fetchSemanticsNodes().isNotEmpty() }
            var observer: MainViewModelLifecycleObserver? = null
            scenario.onActivity { observer = observers(it.lifecycle).filterIsInstance<MainViewModelLifecycleObserver>().singleOrNull() }
            assertNotNull(observer)
            // what its ON_DESTROY runs: both widget pipelines, with the app's context, to the end
            val redraw = observer!!.viewModel.actions.onDestroy()
            runBlocking { withTimeout(60_000) { redraw.join() } }
            assertFalse(redraw.isCancelled)
        }
    }
}
