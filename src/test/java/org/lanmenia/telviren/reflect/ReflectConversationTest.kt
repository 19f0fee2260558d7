package org.lanmenia.telviren.reflect

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.lanmenia.telviren.R
import analytics.AnalyticsEvent
import androidx.compose.material3.Text
import app.reflect.summary.ReflectSummaryDestination
import app.reflect.summary.ReflectSummaryRoute
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.di2.InjectedApplication
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatRole
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import app.repository.ReflectSummaryRepositoryImp
import app.repository.ReflectTakeAway
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.reflect.ReflectRepositoryImp
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.host.TestLog
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.signedIn
import org.lanmenia.telviren.host.LocalData
import org.lanmenia.telviren.host.logUncaught
import org.lanmenia.telviren.host.firebaseSignIn

/**
 * The AI reflect conversation and its takeaways on a saved check-in, through the
 * real repositories, DAOs and the local stand-in of the AI callable.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ReflectConversationTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val auth = signedIn("reflect-user", "Robin")

    private val screen = ScreenDriver(idleMs = 50, windows = true, merged = true)

    /** Taps the last (topmost) clickable node showing [text]. */
    private fun tap(text: String) {
        screen.waitFor { text in screen.texts() }
        val node = screen.nodes().last { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true &&
            n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test(timeout = 120000)
    fun conversationRepliesAndTakeawaysAreMade() {
        logUncaught()
        localFirebase()
        // the AI callable needs a signed-in user
        firebaseSignIn("reflect-user", "Robin")

        val (db, settings, moods, checkIns, strings) = LocalData("reflect_conv.json")
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[2].id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)!!
        }
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val summary = ReflectSummaryRepositoryImp(db.reflectTakeAwayDao(), reflect, db.checkInDao(), AICompletionServiceImp(), auth)

        // the conversation: the AI opens it from the check-in, the user answers, the AI replies
        val write = ReflectWriteViewModel(reflect, summary, TestLog(), settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))
        var prompts = emptyList<OpenAiMessage>()
        write.viewModelScope.launch { write.uiState.prompts.collect { prompts = it } }
        // the screen shows the check-in's moods; that starts the conversation
        write.viewModelScope.launch { write.uiState.moods.collect {} }
        screen.waitFor { prompts.size == 1 } // the AI's first question (the prompt built from the check-in is not shown)
        assertEquals(ChatRole.ASSISTANT, prompts.last().role)
        write.uiState.onReplyPrompt("I am worried I will not finish")
        screen.waitFor { prompts.size == 3 }
        assertTrue(prompts.last().content.text().contains("I am worried I will not finish"))
        runBlocking(Dispatchers.IO) { reflect.saveMessages(saved.id, prompts) }

        // the summary: three takeaways made from the stored conversation; one bookmarked
        val log = TestLog()
        val vm = ReflectSummaryViewModel(summary, checkIns, log, reflect, SavedStateHandle(mapOf("checkInId" to saved.id)))
        val nav = screen.host("reflect/summary/${saved.id}", themed = false) { nav ->
            ReflectSummaryRoute.addNavGraphWithDefaults(this) { ReflectSummaryDestination(nav, vm) }
        }
        val activity = screen.activity
        screen.waitFor { nav.currentDestination?.route == ReflectSummaryRoute.route }
        var takeaways = emptyList<ReflectTakeAway>()
        vm.viewModelScope.launch { vm.uiState.takeaways.collect { takeaways = it } }
        screen.waitFor { takeaways.size == 3 }
        // the check-in's feelings are shown above the takeaways
        screen.waitFor { activity.getString(R.string.show_your_feelings) in screen.texts() }
        // the conversation and the takeaways drawn as the first commit's cards (ReflectionList, TakeAway)
        screen.waitFor { screen.textNode(activity.getString(R.string.mood_reflections), substring = true) != null &&
            takeaways.any { screen.textNode(it.text) != null } }
        assertEquals(setOf(CheckInAction.SUGGESTED_ACTIONS, CheckInAction.AFFIRMATIONS, CheckInAction.INSIGHTFUL), takeaways.map { it.action }.toSet())
        vm.uiState.onBookmark(CheckInAction.AFFIRMATIONS, true)
        screen.waitFor { takeaways.any { it.action == CheckInAction.AFFIRMATIONS && it.isBookmarked } }
        assertTrue(AnalyticsEvent.AI_REFLECT_TAKEAWAY_BOOKMARKED in log.events)
        // deleting the takeaways asks first (a dialog window); confirmed, they are gone
        // the delete button ends the list, below the cards: scrolled to first
        screen.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100_000f)
        tap(activity.getString(R.string.delete_takeaways))
        screen.waitFor { screen.texts().contains(activity.getString(R.string.delete_takeaways_title)) }
        tap(activity.getString(R.string.delete))
        screen.waitFor { takeaways.isEmpty() }
        // back from the summary
        vm.uiState.onBack()
        screen.waitFor { nav.currentDestination?.route == "start" }
        db.close()
        Database.instance = null
    }
}
