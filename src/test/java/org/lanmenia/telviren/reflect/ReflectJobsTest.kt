package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import androidx.lifecycle.SavedStateHandle
import Bg.FeedbackContent
import Bg.ReflectFeedbackRoute
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatContent
import app.remote2.ChatRole
import app.remote2.OpenAiMessage
import checkin.FeedbackReason
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.screens.postcheckin.reflect.feedback.ReflectFeedbackViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.settingsStore
import org.lanmenia.telviren.host.signedIn

/** The reflect conversation's repository and the AI feedback form, through the real DAOs and the Firestore stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReflectJobsTest {

    /** Signed in as one local user; nothing else of the auth repository is used here. */
    private val auth = signedIn("user-1", "Robin")

    private val screen = ScreenDriver(idleMs = 500)

    private fun repository(): ReflectRepositoryImp {
        val app = RuntimeEnvironment.getApplication()
        val store = settingsStore("reflect_settings.json")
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
        val log = TestLog()
        val vm = ReflectFeedbackViewModel(repo, log, SavedStateHandle(mapOf("checkInId" to 0L)))
        // the app's MainActivity hosts its sheets the same way
        val nav = screen.host("reflect/feedback/0", themed = false, sheets = true) { nav ->
            ReflectFeedbackRoute.addNavGraphWithSections(this) { FeedbackContent(vm.uiState); app.navigation.handleNavigation(vm, nav) }
        }
        screen.idle()
        assertEquals(ReflectFeedbackRoute.route, nav.currentDestination?.route)
        // submit: a reason, a text, the conversation included
        vm.uiState.onSubmit(FeedbackReason.INACCURATE, "The answer missed my point", true)
        // the sheet closes once the send is logged (on a busy machine, later than the event)
        screen.waitFor { AnalyticsEvent.AI_REFLECT_GIVE_FEEDBACK in log.events && nav.currentDestination?.route == "start" }
        val docs = FirebaseFirestore.getInstance().collection("ai_feedback").get().result.documents
        val doc = docs.last()
        assertEquals("inaccurate", doc.getString("rating"))
        assertEquals("user-1", doc.getString("userid"))
        assertEquals("The answer missed my point", doc.getString("description"))
    }
}
