package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.flow.ReflectWriteDestination
import app.flow.ReflectWriteScreen
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatRole
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepository2
import app.repository.MoodRepositoryImp
import app.repository.ReflectSummaryRepositoryImp
import app.repository.ResourceStringProvider
import app.reflect.summary.ReflectSummaryRoute
import auth.AuthRepository
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.repository.WeatherRepositoryImp
import org.lanmenia.telviren.screens.postcheckin.reflect.write.EntryPoint
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp

/**
 * The AI reflect conversation screen (job 49) hosted in a NavHost: the AI's question is shown, a
 * reply gets an answer, and Done stores the conversation (with a reply typed but not sent) and
 * opens the takeaways route in place of the write screen; opened again, the conversation resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReflectWriteScreenTest.TestApp::class)
class ReflectWriteScreenTest {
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

    private val auth = object : AuthRepository by (Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, _, _ -> null } as AuthRepository) {
        override suspend fun getLoggedUser() = LoggedUser("reflect-user", "Robin", "")
    }

    /** Runs the main looper until [done] or 10 s (the screen's progress bar animates without end). */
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
    fun conversationOnScreenIsStoredOnDone() {
        // Android always has a default uncaught handler; without one here, Crashlytics' handler would end the
        // test JVM (System.exit) when a Firebase background thread fails under Robolectric. Log as logcat would.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("E/AndroidRuntime: FATAL EXCEPTION: ${t.name}"); e.printStackTrace() }
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                .setApiKey("AIzaSyA-local-test-key-000000000000000").build())
        }
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
            b64("{}") + "." + b64(JSONObject().put("sub", "reflect-user").put("name", "Robin").toString()) + ".x", null))

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "reflect_screen.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val checkIns = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(), settings, app, strings)
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[2].id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)!!
        }
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val summary = ReflectSummaryRepositoryImp(db.reflectTakeAwayDao(), reflect, db.checkInDao(), AICompletionServiceImp(), auth)
        val log = Log()
        val write = ReflectWriteViewModel(reflect, summary, log, settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                composable(ReflectWriteDestination.route, ReflectWriteDestination.navArguments) { ReflectWriteScreen(nav, write) }
                composable(ReflectSummaryRoute.route, ReflectSummaryRoute.navArguments) { Text("takeaways") }
            }
        }
        idleUntil { true }
        nav.navigate(ReflectWriteDestination.buildRoute(saved.id, EntryPoint.CHECK_IN))

        // the screen collects the check-in: the AI's first question comes
        idleUntil { write.uiState.questions.value.size == 1 }
        // a reply (what the Reply button sends) gets the next question
        write.uiState.onAddEntry("I am worried I will not finish")
        idleUntil { write.uiState.questions.value.size == 2 && !write.uiState.isLoading.value }
        assertEquals(listOf("I am worried I will not finish"), write.uiState.entries.value)

        // Done with a reply typed but not sent: stored, then the takeaways replace the write screen
        write.uiState.onDoneClick("Maybe I start earlier")
        idleUntil { nav.currentDestination?.route == ReflectSummaryRoute.route }
        val stored = runBlocking(Dispatchers.IO) { reflect.getMessages(saved.id) }
        assertEquals(listOf(ChatRole.ASSISTANT, ChatRole.USER, ChatRole.ASSISTANT, ChatRole.USER), stored.map { it.role })
        assertEquals("Maybe I start earlier", stored.last().content.text())
        assertTrue(AnalyticsEvent.AI_REFLECT_EXITED in log.events)
        nav.popBackStack()
        assertEquals("start", nav.currentDestination?.route)

        // opened again (say from the check-in's detail), the stored conversation resumes with the unsent reply
        val again = ReflectWriteViewModel(reflect, summary, log, settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))
        nav.navigate(ReflectWriteDestination.buildRoute(saved.id, EntryPoint.CHECK_IN_DETAIL))
        idleUntil { nav.currentDestination?.route == ReflectWriteDestination.route }
        activity.setContent { ReflectWriteScreen(rememberNavController(), again) }
        idleUntil { again.uiState.text.value == "Maybe I start earlier" }
        assertEquals(2, again.uiState.questions.value.size)
        assertEquals(listOf("I am worried I will not finish"), again.uiState.entries.value)
        db.close()
        Database.instance = null
    }
}
