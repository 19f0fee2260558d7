package org.lanmenia.telviren.reflect

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.lanmenia.telviren.R
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.datastore.core.DataStoreFactory
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.reflect.summary.ReflectSummaryDestination
import app.reflect.summary.ReflectSummaryRoute
import org.robolectric.Robolectric
import androidx.datastore.core.Serializer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.datastore.DataStoreManagerImpl
import app.di2.InjectedApplication
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatRole
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import app.repository.CheckInRepositoryImpl
import app.repository.CustomTagRepositoryImp
import app.repository.JourneyRepository2
import app.repository.MoodRepositoryImp
import app.repository.ReflectSummaryRepositoryImp
import app.repository.ReflectTakeAway
import app.repository.ResourceStringProvider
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
import kotlinx.coroutines.launch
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
import org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp

/**
 * The AI reflect conversation (job 49) and its takeaways (job 50) on a saved check-in, through the
 * real repositories, DAOs and the local stand-in of the AI callable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReflectConversationTest.TestApp::class)
class ReflectConversationTest {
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

    /** Runs the main looper until [done] (the view model's work is posted there) or 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        assertTrue("not reached in time", done())
    }

    /** The compose roots of every window (the activity's and a dialog's). */
    private fun roots(): List<RootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<*>
        fun find(v: View): RootForTest? =
            v as? RootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return names.mapNotNull { find(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View) }
    }

    private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun screen() = roots().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun texts() = screen().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }

    /** Taps the last (topmost) clickable node showing [text]. */
    private fun tap(text: String) {
        idleUntil { screen().any { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
        val node = screen().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test(timeout = 120000)
    fun conversationRepliesAndTakeawaysAreMade() {
        // Android always has a default uncaught handler; without one here, Crashlytics' handler would end the
        // test JVM (System.exit) when a Firebase background thread fails under Robolectric. Log as logcat would.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("E/AndroidRuntime: FATAL EXCEPTION: ${t.name}"); e.printStackTrace() }
        }
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local")
                .setApiKey("AIzaSyA-local-test-key-000000000000000").build())
        }
        // the AI callable needs a signed-in user
        fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(
            b64("{}") + "." + b64(JSONObject().put("sub", "reflect-user").put("name", "Robin").toString()) + ".x", null))

        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        app.deleteDatabase(Database.DATABASE_NAME)
        val db = Database.getInstance(app, moshi)
        val strings = ResourceStringProvider(app)
        val settings = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer) { File(app.filesDir, "reflect_conv.json").apply { delete() } })
        val moods = MoodRepositoryImp(app, moshi, db.moodDao(), db.moodCompletedDao())
        val checkIns = CheckInRepositoryImpl(moods, db.checkInDao(), JourneyRepository2(db.userJourneyStepDao()),
            WeatherRepositoryImp(app, db.weatherInfoDao()), CustomTagRepositoryImp(db.customTagDao(), strings),
            db.checkInHealthDataDao(), settings, app, strings)
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[2].id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)!!
        }
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val summary = ReflectSummaryRepositoryImp(db.reflectTakeAwayDao(), reflect, db.checkInDao(), AICompletionServiceImp(), auth)

        // the conversation: the AI opens it from the check-in, the user answers, the AI replies
        val write = ReflectWriteViewModel(reflect, summary, Log(), settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))
        var prompts = emptyList<OpenAiMessage>()
        write.viewModelScope.launch { write.uiState.prompts.collect { prompts = it } }
        // the screen shows the check-in's moods; that starts the conversation
        write.viewModelScope.launch { write.uiState.moods.collect {} }
        idleUntil { prompts.size == 1 } // the AI's first question (the prompt built from the check-in is not shown)
        assertEquals(ChatRole.ASSISTANT, prompts.last().role)
        write.uiState.onReplyPrompt("I am worried I will not finish")
        idleUntil { prompts.size == 3 }
        assertTrue(prompts.last().content.text().contains("I am worried I will not finish"))
        runBlocking(Dispatchers.IO) { reflect.saveMessages(saved.id, prompts) }

        // the summary: three takeaways made from the stored conversation; one bookmarked
        val log = Log()
        val vm = ReflectSummaryViewModel(summary, checkIns, log, reflect, SavedStateHandle(mapOf("checkInId" to saved.id)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                ReflectSummaryRoute.addNavGraphWithDefaults(this) { ReflectSummaryDestination(nav, vm) }
            }
        }
        idleUntil { true }
        nav.navigate("reflect/summary/${saved.id}")
        idleUntil { nav.currentDestination?.route == ReflectSummaryRoute.route }
        var takeaways = emptyList<ReflectTakeAway>()
        vm.viewModelScope.launch { vm.uiState.takeaways.collect { takeaways = it } }
        idleUntil { takeaways.size == 3 }
        // the check-in's feelings are shown above the takeaways
        idleUntil { activity.getString(R.string.show_your_feelings) in texts() }
        assertEquals(setOf(CheckInAction.SUGGESTED_ACTIONS, CheckInAction.AFFIRMATIONS, CheckInAction.INSIGHTFUL), takeaways.map { it.action }.toSet())
        vm.uiState.onBookmark(CheckInAction.AFFIRMATIONS, true)
        idleUntil { takeaways.any { it.action == CheckInAction.AFFIRMATIONS && it.isBookmarked } }
        assertTrue(AnalyticsEvent.AI_REFLECT_TAKEAWAY_BOOKMARKED in log.events)
        // deleting the takeaways asks first (a dialog window); confirmed, they are gone
        tap(activity.getString(R.string.delete_takeaways))
        idleUntil { texts().contains(activity.getString(R.string.delete_takeaways_title)) }
        tap(activity.getString(R.string.delete))
        idleUntil { takeaways.isEmpty() }
        // back from the summary
        vm.uiState.onBack()
        idleUntil { nav.currentDestination?.route == "start" }
        db.close()
        Database.instance = null
    }
}
