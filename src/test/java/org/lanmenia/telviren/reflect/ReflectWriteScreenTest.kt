package org.lanmenia.telviren.reflect

import analytics.AnalyticsEvent
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.di2.InjectedApplication
import app.events.Registry
import app.flow.ReflectWriteDestination
import app.flow.ReflectWriteScreen
import app.remote2.AICompletionServiceImp
import app.remote2.AiFeedbackRemote
import app.remote2.ChatRole
import app.repository.ReflectSummaryRepositoryImp
import app.reflect.summary.ReflectSummaryRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.postcheckin.reflect.write.EntryPoint
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectAction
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
 * The AI reflect conversation screen hosted in a NavHost: the AI's question is shown, a
 * reply gets an answer, and Done stores the conversation (with a reply typed but not sent) and
 * opens the takeaways route in place of the write screen; opened again, the conversation resumes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ReflectWriteScreenTest {
    private val app: InjectedApplication get() = ApplicationProvider.getApplicationContext()
    private val auth = signedIn("reflect-user", "Robin")

    // windows: the mode menu and the delete dialog are windows of their own
    private val screen = ScreenDriver(idleMs = 50, windows = true)

    @Test(timeout = 120000)
    fun conversationOnScreenIsStoredOnDone() {
        logUncaught()
        localFirebase()
        firebaseSignIn("reflect-user", "Robin")

        val (db, settings, moods, checkIns, strings) = LocalData("reflect_screen.json")
        val saved = runBlocking(Dispatchers.IO) {
            checkIns.saveCheckIn(CheckIn(moodId = moods.getAllMoods()[2].id, comment = "Deadline tomorrow"), null, emptyList(), 0, 0, 0)!!
        }
        val reflect = ReflectRepositoryImp(settings, auth, AICompletionServiceImp(), db.openAIMessageDao(), db.checkInDao(), AiFeedbackRemote())
        val summary = ReflectSummaryRepositoryImp(db.reflectTakeAwayDao(), reflect, db.checkInDao(), AICompletionServiceImp(), auth)
        val log = TestLog()
        val write = ReflectWriteViewModel(reflect, summary, log, settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))

        val nav = screen.host(ReflectWriteDestination.buildRoute(saved.id, EntryPoint.CHECK_IN), themed = false) { nav ->
            composable(ReflectWriteDestination.route, ReflectWriteDestination.navArguments) { ReflectWriteScreen(nav, write) }
            composable(ReflectSummaryRoute.route, ReflectSummaryRoute.navArguments) { Text("takeaways") }
        }
        val activity = screen.activity

        // the screen collects the check-in: the AI's first question comes
        screen.waitFor { write.uiState.questions.value.size == 1 }
        // a reply (what the Reply button sends) gets the next question
        write.uiState.onAddEntry("I am worried I will not finish")
        screen.waitFor { write.uiState.questions.value.size == 2 && !write.uiState.isLoading.value }
        assertEquals(listOf("I am worried I will not finish"), write.uiState.entries.value)
        assertTrue(AnalyticsEvent.AI_REFLECT_ANSWERED in log.events && AnalyticsEvent.AI_REFLECT_FOLLOW_UP in log.events)
        // Regenerate (the menu) asks the last question again: logged as not answered, and as a lightbulb tap
        write.uiState.sheet.onMenuAction(Registry.REGENERATE)
        screen.waitFor { write.uiState.questions.value.size == 2 && !write.uiState.isLoading.value }
        assertTrue(AnalyticsEvent.AI_REFLECT_NOT_ANSWERED in log.events && AnalyticsEvent.AI_REFLECT_LIGHTBULB_TAPPED in log.events)

        // Done with a reply typed but not sent: stored, then the takeaways replace the write screen
        write.uiState.onDoneClick("Maybe I start earlier")
        screen.waitFor { nav.currentDestination?.route == ReflectSummaryRoute.route }
        val stored = runBlocking(Dispatchers.IO) { reflect.getMessages(saved.id) }
        assertEquals(listOf(ChatRole.ASSISTANT, ChatRole.USER, ChatRole.ASSISTANT, ChatRole.USER), stored.map { it.role })
        assertEquals("Maybe I start earlier", stored.last().content.text())
        assertTrue(AnalyticsEvent.AI_REFLECT_EXITED in log.events)
        nav.popBackStack()
        assertEquals("start", nav.currentDestination?.route)

        // opened again (say from the check-in's detail), the stored conversation resumes with the unsent reply
        val again = ReflectWriteViewModel(reflect, summary, log, settings, checkIns, SavedStateHandle(mapOf("checkInId" to saved.id)))
        nav.navigate(ReflectWriteDestination.buildRoute(saved.id, EntryPoint.CHECK_IN_DETAIL))
        screen.waitFor { nav.currentDestination?.route == ReflectWriteDestination.route }
        activity.setContent { ReflectWriteScreen(rememberNavController(), again) }
        screen.waitFor { again.uiState.text.value == "Maybe I start earlier" }
        assertEquals(2, again.uiState.questions.value.size)
        assertEquals(listOf("I am worried I will not finish"), again.uiState.entries.value)

        // the open menus keep frames coming without end: from here on the looper is stepped a bounded number of tasks
        screen.tasks = 200
        // the mode (the header's second page) opens the first commit's mode menu; Reframe is asked from then on
        screen.tap(activity.getString(R.string.reflect_action_reflect))
        screen.waitFor { activity.getString(R.string.reflect_choose_mode) in screen.texts() }
        screen.tap(activity.getString(R.string.reflect_action_reframe))
        screen.waitFor { again.uiState.action.value == ReflectAction.REFRAME }
        // Delete (the settings menu) asks first; only confirmed does the conversation start over
        // (the top bar's settings button: the topmost, then leftmost, button that shows no text)
        fun textless(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text) == null && n.children.all { textless(it) }
        screen.tap(screen.nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && textless(it) }
            .minWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left })))
        screen.tap(activity.getString(R.string.reflect_menu_delete))
        screen.waitFor { activity.getString(R.string.reflect_delete_title) in screen.texts() }
        assertEquals(1, again.uiState.entries.value.size)
        screen.tap(activity.getString(R.string.delete))
        screen.waitFor { again.uiState.entries.value.isEmpty() }
        // the reply button (holding the first commit's "Go deeper" content) sends what the field holds
        screen.waitFor { again.uiState.questions.value.size == 1 && !again.uiState.isLoading.value }
        screen.type("Starting smaller")
        screen.tap(activity.getString(R.string.reflect_go_deeper))
        screen.waitFor { again.uiState.entries.value == listOf("Starting smaller") }
        db.close()
        Database.instance = null
    }
}
