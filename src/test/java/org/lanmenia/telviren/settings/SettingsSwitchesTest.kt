package org.lanmenia.telviren.settings

import app.accessibility.AccessibilityContent
import app.di2.AppComponent
import app.di2.InjectedApplication
import app.friends.signin.EntryOrigin
import app.friends.signin.SignInRoute
import app.health.service.HealthDataRepository
import app.navigation.NavigationEvent
import app.settings2.AiSettingsContent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import obvavia.CheckInOption
import obvavia.ObvaViaContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.testApp
import org.lanmenia.telviren.screens.settings.accessibility.AccessibilityViewModel
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel
import org.lanmenia.telviren.screens.settings.reflect.AiSettingsViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.junit.Rule

/** The settings screens of switches, each through its view model, its content and the stores it writes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class SettingsSwitchesTest {
    private val app get() = testApp as InjectedApplication
    private val component by lazy { AppComponent(ApplicationContextModule(app)) }
    /** A background failure (widgets, Firebase) must not end the test JVM while a test runs; the JVM must end afterwards. */
    @get:Rule
    val screen = ScreenDriver(exitGuard = true)

    /** Accessibility: the three switches store haptics, tools-tab animations and italic text. */
    @Test(timeout = 120000)
    fun accessibilitySwitchesAreStored() {
        val settings = AppComponent.getSettingsHelper(component)
        val reflect = component.reflectRepositoryProvider.get()
        val model = AccessibilityViewModel(reflect, settings)
        screen.show { AccessibilityContent(model.uiState) }
        assertTrue(runBlocking { settings.getHapticFeedbackEnabled().first() })

        model.uiState.onToggleHaptics.invoke(false)
        model.uiState.onToggleToolsTabAnimations.invoke(false)
        model.uiState.onToggleItalicText.invoke(false)
        screen.waitFor { !(model.uiState.isHapticEnabled.value || model.uiState.isToolsTabAnimationsEnabled.value || model.uiState.isItalicTextEnabled.value) }
        assertFalse(runBlocking { settings.getHapticFeedbackEnabled().first() })
        assertFalse(runBlocking { settings.getAccessibilitySettings().first() }.isToolsTabAnimationEnabled)
        assertFalse(runBlocking { reflect.aiSettings.first() }.isItalicTextEnabled)
    }

    /** AI features: turning them on while signed out asks to sign in first; turning them off is stored. */
    @Test(timeout = 120000)
    fun aiFeaturesOnAsksToSignInAndOffIsStored() {
        val reflect = component.reflectRepositoryProvider.get()
        runBlocking { reflect.setAiSettings(reflect.aiSettings.first().copy(isAIEnabled = true)) }
        val model = AiSettingsViewModel(reflect, AppComponent.getAuthUserServiceProvider(component).get())
        screen.show { AiSettingsContent(model.featureToggles) }
        screen.waitFor { model.aiSettingsState.value.isAIEnabled }

        // the app starts signed out: switching on opens sign-in, from the AI settings
        model.featureToggles.onFeatureToggle.invoke(true)
        assertEquals(SignInRoute.buildRouteWithOrigin(EntryOrigin.REFLECT), (model.navigationEvents.value as NavigationEvent.NavigateTo).route)
        model.onNavigationHandled(model.navigationEvents.value!!)

        model.featureToggles.onFeatureToggle.invoke(false)
        screen.waitFor { !model.aiSettingsState.value.isAIEnabled }
        assertFalse(runBlocking { reflect.aiSettings.first() }.isAIEnabled)
    }

    /** Check-in options: the weather unit and large fonts chosen on the screen are stored in the app settings. */
    @Test(timeout = 120000)
    fun checkInOptionsStoreWeatherUnitAndLargeFonts() {
        val settings = AppComponent.getSettingsHelper(component)
        val model = ObvaViaViewModel(settings, HealthDataRepository(AppComponent.getCheckInRepositoryProvider(component).get(), app))
        screen.show { ObvaViaContent(model.uiState) }
        assertEquals(CheckInOption.DISABLED, runBlocking { settings.locationSettings.first() })

        model.uiState.mutateWeatherState(CheckInOption.CELSIUS)
        model.uiState.onToggleLargeFonts(false)
        screen.waitFor { model.uiState.weatherState.value == CheckInOption.CELSIUS && !model.uiState.journalingSettings.value.isLargeFontEnabled }
        assertEquals(CheckInOption.CELSIUS, runBlocking { settings.locationSettings.first() })
        assertFalse(runBlocking { settings.journalingSettings.first() }.isLargeFontEnabled)
        assertEquals(CheckInOption.CELSIUS, model.uiState.weatherState.value)
    }
}
