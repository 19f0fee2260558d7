package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.os.Looper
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
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import Bg.FeedbackContent
import Bg.ReflectFeedbackRoute
import app.data.dao.CheckInDao as CheckInStore
import app.datastore.DataStoreManagerImpl
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatContent
import app.remote2.ChatRole
import app.remote2.OpenAiMessage
import auth.AuthRepository
import checkin.FeedbackReason
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.datamanager.AppSettings
import org.lanmenia.telviren.data.local.datamanager.AppSettingsHolder
import org.lanmenia.telviren.data.local.datamanager.writeSettings
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp

/** The reflect conversation's repository and the AI feedback form (job 51), through the real DAOs and the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReflectJobsTest {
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

    /** Signed in as one local user; nothing else of the auth repository is used here. */
    private val auth = object : AuthRepository by (Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthRepository::class.java)) { _, _, _ -> null } as AuthRepository) {
        override suspend fun getLoggedUser() = LoggedUser("user-1", "Robin", "")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun repository(): ReflectRepositoryImp {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, "reflect_settings.json").apply { delete() }
        val store = DataStoreManagerImpl(DataStoreFactory.create(SettingsSerializer, scope = CoroutineScope(Dispatchers.IO + SupervisorJob())) { file })
        val db = Database.getInstance(app, Moshi.Builder().add(KotlinJsonAdapterFactory()).build())
        return ReflectRepositoryImp(store, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
    }

    @Test(timeout = 120000)
    fun feedbackIsStoredWithTheConversation() {
        val repo = repository()
        val conversation = listOf(
            OpenAiMessage(ChatRole.ASSISTANT, ChatContent.TextContent("What about that feels most important?")),
            OpenAiMessage(ChatRole.USER, ChatContent.TextContent("Finishing my thesis")),
        )
        repo.setMessages(conversation)
        val log = Log()
        val vm = ReflectFeedbackViewModel(repo, log, SavedStateHandle(mapOf("checkInId" to 0L)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        lateinit var nav: NavHostController
        activity.setContent {
            // the app's MainActivity hosts its sheets the same way
            val sheets = rememberBottomSheetNavigator()
            nav = rememberNavController(sheets)
            ModalBottomSheetLayout(sheets) { NavHost(nav, startDestination = "start") {
                composable("start") { Text("start") }
                ReflectFeedbackRoute.addNavGraphWithSections(this) { FeedbackContent(vm.uiState); app.navigation.handleNavigation(vm, nav) }
            } }
        }
        idle()
        nav.navigate("reflect/feedback/0")
        idle()
        assertEquals(ReflectFeedbackRoute.route, nav.currentDestination?.route)
        // submit: a reason, a text, the conversation included
        vm.uiState.onSubmit(FeedbackReason.INACCURATE, "The answer missed my point", true)
        val deadline = System.currentTimeMillis() + 10_000
        while (AnalyticsEvent.AI_REFLECT_GIVE_FEEDBACK !in log.events && System.currentTimeMillis() < deadline) { Thread.sleep(20); idle() }
        assertTrue(AnalyticsEvent.AI_REFLECT_GIVE_FEEDBACK in log.events)
        idle()
        assertEquals("start", nav.currentDestination?.route)
        val docs = FirebaseFirestore.getInstance().collection("ai_feedback").get().result.documents
        val doc = docs.last()
        assertEquals("inaccurate", doc.getString("rating"))
        assertEquals("user-1", doc.getString("userid"))
        assertEquals("The answer missed my point", doc.getString("description"))
    }
}
