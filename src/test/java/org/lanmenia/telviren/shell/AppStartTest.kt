package org.lanmenia.telviren.shell

import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.broadcast.NotificationChannels
import app.datastore.DataStoreManagerImpl.Companion.HAS_FINISHED_ONBOARDING
import app.di2.AppComponent
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.util.educationmanager.EducationManagerImp
import org.lanmenia.telviren.util.educationmanager.PrivacyPolicy
import androidx.lifecycle.ViewModelProvider

/** The process start as Android runs it: the manifest's providers, then App.onCreate, then MainActivity. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test(timeout = 120_000)
    fun appStartsWithFirebaseAndChannels() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app is App)
        // FirebaseInitProvider (declared in the manifest) made the default app from values/firebase.xml.
        assertNotNull(FirebaseApp.getInstance())
        val manager = app.getSystemService(NotificationManager::class.java)!!
        for (channel in NotificationChannels.entries) {
            assertNotNull(channel.id, manager.getNotificationChannel(channel.id))
        }
    }

    /** First run: MainActivity shows the splash, which then opens the NUX's first step. */
    @Test(timeout = 120_000)
    fun firstRunGoesFromSplashToNux() {
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Get started")
        }
    }

    /** A later run (onboarding finished): the splash opens home, the check-in tab with the four tabs below. */
    @Test(timeout = 120_000)
    fun laterRunOpensHomeWithTabs() {
        markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            for (tab in listOf("Check in", "Friends", "Tools", "Analyze")) waitForText(tab)
            // the tools tab's tooltip (the first commit's TooltipTextBlock over the tab) when the main screen asks for it
            scenario.onActivity { ViewModelProvider(it)[MainViewModel::class.java].sendEvent(MainViewModel.UiEvent.DisplaysToolsTooltip) }
            waitForText("Feeling stuck? Find a tool to help here.")
        }
    }

    private fun waitForText(text: String) = compose.waitUntil(60_000) {
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    companion object {
        /** What finishing onboarding stores (FendaNoViewModel.onFinishClick). */
        fun markOnboarded() = runBlocking {
            val app = ApplicationProvider.getApplicationContext<App>()
            AppComponent.getSettingsHelper(app.generatedComponent() as AppComponent).putBoolean(HAS_FINISHED_ONBOARDING, true).collect()
        }

        /** The privacy policy OK'd at an earlier start: it no longer comes in (whenever the remote config's text does) over a test's screens. */
        fun markPolicyAccepted() = runBlocking {
            val app = ApplicationProvider.getApplicationContext<App>()
            (AppComponent.getPopupManagerProvider(app.generatedComponent() as AppComponent).get() as EducationManagerImp).markModalCompleted(PrivacyPolicy)
        }
    }
}
