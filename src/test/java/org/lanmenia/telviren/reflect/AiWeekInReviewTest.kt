package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.checkin.CheckInRoute
import app.checkins.CheckInStateHolder
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.insights.InsightsRepositoryImp
import app.minotix.GallaLiaNavGraph
import app.remote2.Resource
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepository2
import app.repository.MoodRepositoryImp
import app.repository.ResourceStringProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaScreen
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AI week in review (job 54) hosted in a NavHost: the week's check-ins are counted, the AI
 * insights come from the local stand-in of the insights callable, reaching the last page logs the
 * end of the review, and closing it returns to the check-in tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = AiWeekInReviewTest.TestApp::class)
class AiWeekInReviewTest {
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

    /** Runs the main looper until [done] or 10 s (the story timer and the video never settle). */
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
    fun weekIsReviewedAndClosed() {
        // Android always has a default uncaught handler; without one here, Crashlytics' handler would end the
        // test JVM (System.exit) when a Firebase background thread fails under Robolectric. Log as logcat would.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("E/AndroidRuntime: FATAL EXCEPTION: ${t.name}"); e.printStackTrace() }
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                .setApiKey("AIzaSyA-local-test-key-000000000000000").build())
        }
        // the insights callable needs a signed-in user
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
            b64("{}") + "." + b64(JSONObject().put("sub", "review-user").put("name", "Robin").toString()) + ".x", null))

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "ai_review.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val checkIns = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(), settings, app, strings)
        runBlocking(Dispatchers.IO) {
            val all = moods.getAllMoods()
            checkIns.saveCheckIn(CheckIn(moodId = all[2].id, comment = "Busy day"), null, emptyList(), 0, 0, 0)!!
            checkIns.saveCheckIn(CheckIn(moodId = all[5].id, comment = "Calmer now"), null, emptyList(), 0, 0, 0)!!
        }
        val log = Log()
        val vm = AiGallaLiaViewModel(checkIns, InsightsRepositoryImp(db.aiInsightDao()), log, CheckInStateHolder(),
            SavedStateHandle(mapOf(GallaLiaNavGraph.EventKey to System.currentTimeMillis())))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = CheckInRoute.CHECK_IN_ROUTE.route) {
                composable(CheckInRoute.CHECK_IN_ROUTE.route) { Text("check-in tab") }
                composable(GallaLiaNavGraph.route, GallaLiaNavGraph.navArguments) {
                    // as in a preview: no video player (media3 needs a real device's codecs)
                    CompositionLocalProvider(LocalInspectionMode provides true) { AiGallaLiaScreen(nav, vm) }
                }
            }
        }
        idleUntil { true }
        nav.navigate("AiGallaLia/0")

        val state = vm.screenState
        idleUntil { state.insights.value is Resource.Success }
        assertTrue((state.insights.value as Resource.Success).data.isNotEmpty())
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_LOADED in log.events)
        idleUntil { state.weekSummary.value == "2 check-ins this week" }

        // the last page (the check-in call) ends the review; closing goes back to the check-in tab
        state.onCheckInClicked()
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_FINISHED in log.events)
        state.onBackClick()
        idleUntil { nav.currentDestination?.route == CheckInRoute.CHECK_IN_ROUTE.route }
        assertTrue(AnalyticsEvent.WEEKLY_REVIEW_CANCELLED in log.events)
        db.close()
        Database.instance = null
    }
}
