package org.lanmenia.telviren.settings

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.health.service.HealthDataRepository
import androidx.compose.runtime.CompositionLocalProvider
import app.theme.AppTheme
import app.util.LocalHapticFeedbackEnabled
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import obvavia.CheckInOption
import obvavia.ObvaViaContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Check-in options (job 116): the weather unit and large fonts chosen on the screen are stored in the app settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CheckInOptionsTest.TestApp::class)
class CheckInOptionsTest {
    /** The app's application type without the app's start-up. */
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** A background failure (widgets, Firebase) must not end the test JVM while the test runs (as in SettingsJobsTest). */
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
    fun weatherUnitAndLargeFontsAreStored() {
        val app = RuntimeEnvironment.getApplication() as InjectedApplication
        val component = AppComponent(ApplicationContextModule(app))
        val settings = AppComponent.getSettingsHelper(component)
        val model = ObvaViaViewModel(settings, HealthDataRepository(AppComponent.getCheckInRepositoryProvider(component).get(), app))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { CompositionLocalProvider(LocalHapticFeedbackEnabled provides false) { ObvaViaContent(model.uiState) } } }
        idle()
        assertEquals(CheckInOption.DISABLED, runBlocking { settings.locationSettings.first() })

        model.uiState.mutateWeatherState(CheckInOption.CELSIUS)
        model.uiState.onToggleLargeFonts(false)
        var deadline = 0 // rounds of the main looper; System.currentTimeMillis is Robolectric's clock here
        while (deadline++ < 500 &&
            (model.uiState.weatherState.value != CheckInOption.CELSIUS || model.uiState.journalingSettings.value.isLargeFontEnabled)) {
            idle(); Thread.sleep(20)
        }
        assertEquals(CheckInOption.CELSIUS, runBlocking { settings.locationSettings.first() })
        assertFalse(runBlocking { settings.journalingSettings.first() }.isLargeFontEnabled)
        assertEquals(CheckInOption.CELSIUS, model.uiState.weatherState.value)
    }
}
