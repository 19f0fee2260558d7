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
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.lanmenia.telviren.data.DatabaseTest
import org.lanmenia.telviren.data.local.Database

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

    /** An update over a database at schema 37 with a check-in of "distressed", one of the moods its 37 to 38
     *  migration seeds: home opens with it, and the unique feelings show the mood with its icon. */
    @Test(timeout = 120_000)
    fun anUpdateOverSchema37OpensHomeWithItsCheckIn() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // (the database instance is static: an earlier test of this class may have left its own open)
        Database.instance = null
        FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(app).name(Database.DATABASE_NAME)
            .callback(object : SupportSQLiteOpenHelper.Callback(37) {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    DatabaseTest.V37.forEach { db.execSQL(it) }
                    db.execSQL("INSERT INTO checkIns (moodId, uuid, createdAt, comment, photoUri, audioRecordUri, dailyDataId) VALUES (?, 'u', 1700000000, '', '', '', '2023-11-14')",
                        arrayOf("954080ad-ff70-433b-af05-0de5a285a407"))
                }

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            }).build()).apply { writableDatabase.close(); close() }
        markOnboarded()
        markPolicyAccepted()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Unique feelings (1)")
            compose.onAllNodesWithText("Unique feelings (1)").onFirst().performClick()
            waitForText("Distressed")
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
