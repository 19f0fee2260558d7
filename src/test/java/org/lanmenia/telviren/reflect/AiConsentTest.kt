/*
 * Drives the AI intro and reflect-terms view models inside a Compose NavHost on a Robolectric
 * activity, then checks what their choices leave in the AI settings store. Both view models share
 * one reflect repository built over that store and the Room database, so the refusal count the
 * intro writes is continued by the terms screen. The NavHost must be composed and idled before nav
 * is used, because nav is only assigned during composition.
 */
package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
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
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.screens.gallalia.intro.GallaLiaIntroViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.terms.ReflectTermsViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.settingsStore

/** The AI features intro and the reflect AI terms: declining and enabling are stored in the AI settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AiConsentTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val screen = ScreenDriver(idleMs = 50)

    @Test(timeout = 120000)
    fun introAndTermsStoreTheChoice() {
        val settings = settingsStore("ai_consent.json")
        val db = Database.getInstance(app, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        val auth = AuthRepositoryImp(app, AuthUserServiceImp(settings, ResourceStringProvider(app)), UserCodeServiceImp(settings),
            PushTokenServiceImp(), DeviceIdProviderImp(app, settings), settings)
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val shown = mutableListOf<Any?>()
        // A dynamic proxy stands in for the education manager: it records the first argument of
        // each didShow call and does nothing for any other method, always answering Unit.
        val education = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EducationManager::class.java)) { _, m, args ->
            if (m.name == "didShow") shown += args[0]
            Unit
        } as EducationManager
        val log = TestLog()
        val intro = GallaLiaIntroViewModel(reflect, auth, log)
        val terms = ReflectTermsViewModel(reflect, education, log)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.activity = activity
        // Assigned inside composition, so reading it before setContent has composed and the looper
        // has idled would throw UninitializedPropertyAccessException.
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                composable("aiInsightsIntro") { GallaLiaIntroContent(intro.uiState); handleNavigation(intro, nav) }
                composable("reflect/terms") { ReflectTermsContent(terms.uiState); handleNavigation(terms, nav) }
            }
        }
        // Runs the first composition so nav exists before the first navigate call.
        screen.idle()

        // the intro: first declined (counted), then the privacy note acknowledged and the features enabled
        nav.navigate("aiInsightsIntro")
        // The view models are built by hand and never attached to a lifecycle owner, so ON_START
        // has to be dispatched to them directly.
        intro.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        intro.uiState.doNotEnableFeature()
        // Settings are written asynchronously, so the count is polled until it moves from 0 to 1
        // rather than read once.
        screen.waitFor { runBlocking { settings.aiSettings.first().rejectEnableCount } == 1 }
        assertFalse(runBlocking { settings.aiSettings.first().isAIEnabled })
        // declining closes the intro
        screen.waitFor { nav.currentDestination?.route == "start" }
        assertEquals("start", nav.currentDestination?.route)
        // Declining popped the intro, so it is navigated to again before enabling.
        nav.navigate("aiInsightsIntro")
        intro.uiState.enableFeature()
        screen.waitFor { runBlocking { settings.aiSettings.first().isAIEnabled } }
        assertTrue(AnalyticsEvent.AI_FEATURES_PRIVACY_ACKNOWLEDGED in log.events)

        // the terms: opened, declined again (the count goes on from what the intro stored) and closed
        nav.navigate("reflect/terms")
        terms.dispatchLifecycleEvent(Lifecycle.Event.ON_START)
        // Waits for the terms' settings to load and for the modal to be reported through the
        // proxy.
        screen.waitFor { terms.aiSettings != null && shown.isNotEmpty() }
        // the terms' sections, each the first commit's TitleSubtitle (title over its text)
        screen.waitFor { app.getString(org.lanmenia.telviren.R.string.reflect_terms_section1_title) in screen.texts() }
        terms.uiState.onBack()
        // Leaving the terms by back counts as another refusal: the 1 stored by the intro becomes
        // 2.
        screen.waitFor { runBlocking { settings.aiSettings.first().rejectEnableCount } == 2 }
        // Back pops the terms off the stack, returning to the intro route beneath it.
        screen.waitFor { nav.currentDestination?.route == "aiInsightsIntro" }
        // The modal may be reported more than once, so distinct checks that it is the only thing
        // shown.
        assertEquals(listOf<Any?>(EnableAIFeatureModal.INSTANCE), shown.distinct())
        db.close()
        // Clearing the singleton makes the next getInstance build a fresh database instead of
        // returning the closed one.
        Database.instance = null
    }
}
