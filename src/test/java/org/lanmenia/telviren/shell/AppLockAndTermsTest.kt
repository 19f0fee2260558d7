package org.lanmenia.telviren.shell

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.education.TermsOfUse
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.LocalDate
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.main.UpdateFlowLauncher
import app.util.UpdateController
import app.util.UpdateStartHandler
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.datamanager.VerificationSettings
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.screens.main.MainViewModel
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import android.hardware.biometrics.BiometricManager
import java.time.Duration

/** The start path's app lock (route "biometric"), the stored date of the accepted terms, and the in-app update check. */
@RunWith(AppTestRunner::class)
class AppLockAndTermsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val settings get() =
        AppComponent.getSettingsHelper(ApplicationProvider.getApplicationContext<App>().generatedComponent() as AppComponent)

    @After
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    /** With the app lock on and the prompt failing, the lock screen (route "biometric") replaces the app's screens. */
    @Test(timeout = 180_000)
    fun appLockOpensTheLockScreen() {
        AppStartTest.markOnboarded()
        runBlocking { settings.setVerificationSettings(VerificationSettings(isBiometricAuthEnabled = true)) }
        // No biometrics or screen lock can be used here: the prompt fails at once (InternalError).
        Shadow.extract<ShadowBiometricManager>(ApplicationProvider.getApplicationContext<App>().getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        ActivityScenario.launch(MainActivity::class.java).use {
            // The prompt's outcome reaches the navigation through the main looper: idle it between looks.
            val unlock = { compose.onAllNodesWithText("Unlock").fetchSemanticsNodes().isNotEmpty() }
            val until = System.currentTimeMillis() + 60_000
            while (!unlock() && System.currentTimeMillis() < until) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(unlock())
        }
    }

    /** Accepting the terms stores the terms' update date (remote config) as an epoch day. */
    @Test(timeout = 180_000)
    fun acceptingTheTermsStoresTheirUpdateDate() {
        AppStartTest.markOnboarded()
        // the app's own defaults (res/xml/remote_config_defaults.xml), set by App.onCreate in the background
        val until = System.currentTimeMillis() + 60_000
        while (FirebaseRemoteConfig.getInstance().getString("terms_update_date").isEmpty() && System.currentTimeMillis() < until) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var model: MainViewModel
            scenario.onActivity { model = ViewModelProvider(it)[MainViewModel::class.java] }
            scenario.onActivity { model.uiState.onTermsPrivacyAccepted(TermsOfUse.INSTANCE) }
            val expected = LocalDate.parse("2022-12-04").toEpochDay()
            // The store runs on the view model's scope (main thread, then the data store's IO): idle the main looper.
            val stored = System.currentTimeMillis() + 60_000
            while (runBlocking { settings.lastAcceptedLink.first() } != expected && System.currentTimeMillis() < stored) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(expected, runBlocking { settings.lastAcceptedLink.first() })
        }
    }

    /**
     * The update check MainActivity.onResume runs (AppUpdateCheckCoroutine): an available flexible update starts
     * the flow and registers the install-state listener, which completes the update once it is downloaded.
     */
    @Test(timeout = 180_000)
    fun flexibleUpdateStartsAndCompletes() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var fake: FakeAppUpdateManager
            scenario.onActivity { activity ->
                fake = FakeAppUpdateManager(activity)
                fake.setUpdateAvailable(2)
                val controller = UpdateController(fake)
                fake.appUpdateInfo.addOnSuccessListener { UpdateStartHandler(controller, UpdateFlowLauncher(activity))(it) }
            }
            val until = System.currentTimeMillis() + 60_000
            while (!fake.isConfirmationDialogVisible && System.currentTimeMillis() < until) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            scenario.onActivity {
                fake.userAcceptsUpdate()
                fake.downloadStarts()
                fake.downloadCompletes()
            }
            val installed = System.currentTimeMillis() + 60_000
            while (!fake.isInstallSplashScreenVisible && System.currentTimeMillis() < installed) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            assertTrue(fake.isInstallSplashScreenVisible)
        }
    }
}
