package org.lanmenia.telviren.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import app.navigation.NavigationEvent
import app.settings2.AiSettingsContent
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** AI features (job 115): turning them on while signed out asks to sign in first; turning them off is stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiSettingsTest.TestApp::class)
class AiSettingsTest {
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
    fun onAsksToSignInAndOffIsStored() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val reflect = component.reflectRepositoryProvider.get()
        runBlocking { reflect.setAiSettings(reflect.aiSettings.first().copy(isAIEnabled = true)) }
        val model = AiSettingsViewModel(reflect, AppComponent.getAuthUserServiceProvider(component).get())
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { AiSettingsContent(model.featureToggles) } } }
        var rounds = 0 // rounds of the main looper; System.currentTimeMillis is Robolectric's clock here
        while (rounds++ < 500 && !model.aiSettingsState.value.isAIEnabled) { idle(); Thread.sleep(20) }

        // the app starts signed out: switching on opens sign-in, from the AI settings
        model.featureToggles.onFeatureToggle.invoke(true)
        assertEquals(SignInRoute.buildRouteWithOrigin(EntryOrigin.REFLECT), (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
        model.onNavigationHandled(model.navigationEvents.value!!)

        model.featureToggles.onFeatureToggle.invoke(false)
        rounds = 0
        while (rounds++ < 500 && model.aiSettingsState.value.isAIEnabled) { idle(); Thread.sleep(20) }
        assertFalse(runBlocking { reflect.aiSettings.first() }.isAIEnabled)
    }
}
