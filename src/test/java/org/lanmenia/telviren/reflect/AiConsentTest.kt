package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.education.EducationManager
import app.education.EnableAIFeatureModal
import app.navigation.handleNavigation
import app.gallalia.intro.GallaLiaIntroContent
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.PushTokenServiceImp
import app.repository.DeviceIdProviderImp
import app.repository.ResourceStringProvider
import app.ui.header.ReflectTermsContent
import app.usercode.UserCodeServiceImp
import auth.AuthRepositoryImp
import auth.user.AuthUserServiceImp
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp

/** The AI features intro (job 55) and the reflect AI terms (job 52): declining and enabling are stored in the AI settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiConsentTest.TestApp::class)
class AiConsentTest {
    class TestApp : InjectedApplication() {
        override fun onCreate() {}
    }

    private object SettingsSerializer : Serializer<AppSettings> {
        override val defaultValue: AppSettings get() = AppSettingsHolder.DEFAULT_SETTINGS
        override suspend fun readFrom(input: InputStream): AppSettings =
            AppSettingsHolder.json.decodeFromString(AppSettings.serializer(), input.readBytes().decodeToString())
        override suspend fun writeTo(t: AppSettings, output: OutputStream) = writeSettings(output, t)
    }

    private class Log : AnalyticsLogger {
        val events = mutableListOf<AnalyticsEvent>()
        override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) { events += event }
        override fun logError(message: String, throwable: Throwable) {}
        override fun logDebug(message: String) {}
        override suspend fun appInstanceId() = "test"
    }

    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()

    private fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("not reached in time", done())
    }

    @Test(timeout = 120000)
    fun introAndTermsStoreTheChoice() {
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "ai_consent.json").apply { delete() } })
        val db = Database.getInstance(app, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        val auth = AuthRepositoryImp(app, AuthUserServiceImp(settings, ResourceStringProvider(app)), UserCodeServiceImp(settings),
            PushTokenServiceImp(), DeviceIdProviderImp(app, settings), settings)
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val shown = mutableListOf<Any?>()
        val education = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EducationManager::class.java)) { _, m, args ->
            if (m.name == "didShow") shown += args[0]
            Unit
        } as EducationManager
        val log = Log()
        val intro = GallaLiaIntroViewModel(reflect, auth, log)
        val terms = ReflectTermsViewModel(reflect, education, log)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                composable("aiInsightsIntro") { GallaLiaIntroContent(intro.uiState); handleNavigation(intro, nav) }
                composable("reflect/terms") { ReflectTermsContent(terms.uiState); handleNavigation(terms, nav) }
            }
        }
        idleUntil { true }

        // the intro: first declined (counted), then the privacy note acknowledged and the features enabled
        nav.navigate("aiInsightsIntro")
        intro.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        intro.uiState.doNotEnableFeature()
        idleUntil { runBlocking { settings.aiSettings.first().rejectEnableCount } == 1 }
        assertFalse(runBlocking { settings.aiSettings.first().isAIEnabled })
        // declining closes the intro
        idleUntil { nav.currentDestination?.route == "start" }
        assertEquals("start", nav.currentDestination?.route)
        nav.navigate("aiInsightsIntro")
        intro.uiState.enableFeature()
        idleUntil { runBlocking { settings.aiSettings.first().isAIEnabled } }
        assertTrue(AnalyticsEvent.AI_FEATURES_PRIVACY_ACKNOWLEDGED in log.events)

        // the terms: opened, declined again (the count goes on from what the intro stored) and closed
        nav.navigate("reflect/terms")
        terms.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        idleUntil { terms.aiSettings != null && shown.isNotEmpty() }
        terms.uiState.onBack()
        idleUntil { runBlocking { settings.aiSettings.first().rejectEnableCount } == 2 }
        idleUntil { nav.currentDestination?.route == "aiInsightsIntro" }
        assertEquals(listOf<Any?>(EnableAIFeatureModal.INSTANCE), shown.distinct())
        db.close()
        Database.instance = null
    }
}
