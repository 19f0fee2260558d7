package org.lanmenia.telviren.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.accessibility.AccessibilityContent
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Accessibility (job 112): the three switches store haptics, tools-tab animations and italic text. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AccessibilityTest.TestApp::class)
class AccessibilityTest {
    /** The app's application type without the app's start-up. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A background failure must not end the test JVM while the test runs (as in SettingsJobsTest). */
    @Before
    fun guardExit() {
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission) {}
            override fun checkExit(status: Int) { throw SecurityException("exit") }
        })
    }

    @After
    fun releaseExit() {
        System.setSecurityManager(null)
    }

    @Test(timeout = 120000)
    fun switchesAreStored() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val settings = AppComponent.getSettingsHelper(component)
        val reflect = component.reflectRepositoryProvider.get()
        val model = AccessibilityViewModel(reflect, settings)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { AccessibilityContent(model.uiState) } } }
        idle()
        assertTrue(runBlocking { settings.getHapticFeedbackEnabled().first() })

        model.uiState.onToggleHaptics.invoke(false)
        model.uiState.onToggleToolsTabAnimations.invoke(false)
        model.uiState.onToggleItalicText.invoke(false)
        var rounds = 0 // rounds of the main looper; System.currentTimeMillis is Robolectric's clock here
        while (rounds++ < 500 && (model.uiState.isHapticEnabled.value || model.uiState.isToolsTabAnimationsEnabled.value || model.uiState.isItalicTextEnabled.value)) {
            idle(); Thread.sleep(20)
        }
        assertFalse(runBlocking { settings.getHapticFeedbackEnabled().first() })
        assertFalse(runBlocking { settings.getAccessibilitySettings().first() }.isToolsTabAnimationEnabled)
        assertFalse(runBlocking { reflect.aiSettings.first() }.isItalicTextEnabled)
    }
}
