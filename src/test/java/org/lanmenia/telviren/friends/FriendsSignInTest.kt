package org.lanmenia.telviren.friends

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import app.remote2.Resource
import app.usercode.UserCodeServiceImp
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.settingsStore
import org.robolectric.annotation.Config

/**
 * Sign-in from the app's start (jobs 99, 100, 94, 95): the friends tab's "Sign in with Google" (the sign-in stand-in
 * answers), the add-name screen refusing an empty name, then a name; on the friends home a code nobody has is
 * refused, the user's own friend code shows, and a friend's code finds her and sends her a request.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class FriendsSignInTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun texts(): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { all(it) }
    }

    /** Moves the app's clock on until [text] shows (in any window); fails naming what the screen shows. */
    private fun waitForText(text: String, substring: Boolean = false) {
        val until = System.currentTimeMillis() + 60_000
        while (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isEmpty()) {
            assertTrue("'$text' not shown; on the screen: ${texts()}", System.currentTimeMillis() < until)
            compose.mainClock.advanceTimeBy(200)
            Thread.sleep(20)
        }
    }

    private fun tap(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        // a screen that has just come in takes taps once its transition has settled
        compose.mainClock.advanceTimeBy(1000)
        compose.onAllNodesWithText(text, substring).onFirst().performClick()
        compose.waitForIdle()
    }

    @Test(timeout = 240_000)
    fun signInNameAndFriendCode() {
        AppStartTest.markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("OK")
            tap("Friends")
            tap("Sign in to connect with your friends")
            tap("Sign in with Google")
            waitForText("What should we call you?")
            // An empty name, or only spaces, cannot be saved
            compose.onNodeWithText("Done").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextInput("   ")
            compose.waitForIdle()
            compose.onNodeWithText("Done").assertIsNotEnabled()
            compose.onNodeWithText("You can change your name later in settings.").assertExists()
            compose.onNode(hasSetTextAction()).performTextReplacement("Sam")
            compose.waitForIdle()
            compose.onNodeWithText("Done").assertIsEnabled()
            tap("Done")
            waitForText("Friend code: ", substring = true)
            val code = texts().first { it.startsWith("Friend code: ") }.removePrefix("Friend code: ")
            assertTrue(code, code.matches(Regex("[A-Z0-9]{6}")))
            // The add-friend button (beside the account button) shows my friend code
            val account = compose.onNode(hasContentDescription("Manage account")).fetchSemanticsNode()
            val add = account.parent!!.children.let { it[it.indexOfFirst { n -> n.id == account.id } - 1] }
            compose.onNode(SemanticsMatcher("add friend") { it.id == add.id }).performClick()
            waitForText("Share code")
            assertEquals(2, texts().count { it == "Friend code: $code" })
            // A code nobody has is refused
            tap("Enter a friend's code")
            // the code boxes start empty (the friends home was opened with no code to look up)
            assertTrue(texts().toString(), texts().none { it.contains("{") })
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("zzzzzz")
            tap("Add friend")
            waitForText("Could not find friend")
            // Ann (another phone) has a code: typed in, her card asks to add her; Yes sends the request
            val annCode = runBlocking {
                val annStore = settingsStore("ann_signin.json")
                (UserCodeServiceImp(annStore).saveAuthUser(LoggedUser("annSignIn1", "Ann", "")).last() as Resource.Success).data.id
            }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(annCode)
            tap("Add friend")
            waitForText("Add Ann as a friend?")
            tap("Yes")
            waitForText("Request sent")
        }
    }
}
