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
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.lanmenia.telviren.host.ScreenDriver
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.percentOffset
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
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
import coil.imageLoader
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.settingsStore
import org.robolectric.annotation.Config
import androidx.test.core.app.ApplicationProvider
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import app.di2.InjectedApplication
import app.groups.GroupRepositoryImp
import app.remote2.GroupServiceImp
import auth.user.AuthUserServiceImp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.host.testStrings
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.firebase.FirebaseApp
import java.io.File
import org.junit.Assert.assertNotEquals
import org.robolectric.shadows.ShadowToast

/**
 * Sign-in from the app's start: the friends tab's "Sign in with Google" (the sign-in stand-in
 * answers), the add-name screen refusing an empty name, then a name; on the friends home a code nobody has is
 * refused, the user's own friend code shows, and a friend's code finds her and sends her a request. She accepts and
 * shares a feeling: its card opens the detail, "Say something to Ann" offers the emoji panel, an emoji is
 * stored as my reaction in the group and shown on her card; the card's Reply sends a written reply, stored too.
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

    @Test(timeout = 360_000)
    fun signInNameAndFriendCode() {
        AppStartTest.markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            // the splash seeds the moods table in the background: it is given the real time that takes
            seeded()
            tap("OK")
            // a check-in saved earlier (for the "My feeling" sheet below)
            val mine = CheckIn(moodId = "calm")
            runBlocking { Database.getInstance(app, moshi).checkInDao().insert(mine) }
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
            // with no friend yet, my own card is not listed as one of "Your friends"
            assertTrue(texts().toString(), texts().dropWhile { it != "Your friends" }.none { it == "Sam" })
            // The add-friend button (beside the account button) shows my friend code
            val account = compose.onNode(hasContentDescription("Manage account")).fetchSemanticsNode()
            val add = account.parent!!.children.let { it[it.indexOfFirst { n -> n.id == account.id } - 1] }
            compose.onNode(SemanticsMatcher("add friend") { it.id == add.id }).performClick()
            waitForText("Share code")
            assertEquals(2, texts().count { it == "Friend code: $code" })
            // A code nobody has is refused
            tap("Enter a friend's code")
            // the code boxes start empty (the friends home was opened with no code to look up); the dialog asks for it
            assertTrue(texts().toString(), texts().none { it.contains("{") } && "Unknown error" !in texts())
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("zzzzzz")
            tap("Add friend")
            waitForText("Could not find friend")
            // Ann (another phone) has a code: typed in, her card asks to add her; Yes sends the request
            val annStore = settingsStore("ann_signin.json")
            val annCode = runBlocking {
                annStore.setLoggedUser(LoggedUser("annSignIn1", "Ann", ""))
                (UserCodeServiceImp(annStore).saveAuthUser(LoggedUser("annSignIn1", "Ann", "")).last() as Resource.Success).data.id
            }
            compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement(annCode)
            tap("Add friend")
            waitForText("Add Ann as a friend?")
            tap("Yes")
            waitForText("Request sent")
            // Ann accepts and shares her feeling: the feed shows it; its card opens the detail
            val annGroups = GroupRepositoryImp(AuthUserServiceImp(annStore, testStrings),
                GroupServiceImp(app), Dispatchers.IO, Database.getInstance(app, moshi).moodDao())
            val groupId = runBlocking {
                FirebaseFirestore.getInstance().collection("groups").whereArrayContains("memberIds", "annSignIn1").get().await().documents.single().id
            }
            runBlocking { annGroups.updateShareStatus(groupId, "annSignIn1", true).last() }
            runBlocking {
                val calm = Database.getInstance(app, moshi).moodDao().getByIds(listOf("calm")).single()
                annGroups.shareCheckIn("annSignIn1", listOf(groupId),
                    CheckInAndDetails(CheckIn(moodId = "calm", comment = "sunny walk"), calm, null, emptyList(), weatherInfo = null),
                    ShareCheckInMode.EVERYTHING).last()
            }
            waitForText("sunny walk")
            // the "My feeling" sheet offers Ann; its Share button, within the window, shares my latest feeling
            tap("My feeling")
            waitForText("Other friends")
            compose.mainClock.advanceTimeBy(1000)
            val window = compose.onAllNodes(isRoot()).onFirst().fetchSemanticsNode().boundsInRoot
            val share = compose.onNodeWithText("Share").fetchSemanticsNode().boundsInRoot
            assertTrue("Share at $share, out of the window $window", share.bottom <= window.bottom)
            tap("Share")
            val me = FirebaseAuth.getInstance().currentUser!!.uid
            waitUntil("my feeling not shared with Ann") {
                runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await() }.get("checkIns.$me.id") == mine.uuid
            }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.mainClock.advanceTimeBy(1000)
            // a finger on the card opens it: near its lower right corner, for its centre is on its own Nudge button and
            // its text lies within the touch target (48 dp high) of the friend's name, which opens the close-up
            compose.onNode(hasClickAction() and hasText("sunny walk")).performTouchInput { click(percentOffset(0.9f, 0.9f)) }
            waitForText("Say something to Ann")
            // Once the reaction dialog opens over the detail, Compose's idling never settles (not the reply bar's cursor:
            // with its focus cleared it still does not). From here the clock is stepped by hand and the windows are read
            // and acted on through their semantics.
            compose.mainClock.autoAdvance = false
            val windows = ScreenDriver(windows = true)
            fun tap(node: () -> SemanticsNode?) {
                val until = System.currentTimeMillis() + 60_000
                while (node() == null) {
                    assertTrue("not shown; on the screen: ${windows.texts()}", System.currentTimeMillis() < until)
                    advance()
                }
                windows.clickable(node())!!.config[SemanticsActions.OnClick].action!!.invoke()
                advance()
            }
            tap { windows.textNode("Say something to Ann") }
            tap { windows.textNode("\ud83d\ude4f") }
            awaitStored(groupId, "emoji", "\ud83d\ude4f")
            // the reaction sent, the detail closes: on the feed the card's React button shows it; its Reply sends a
            // written reply (the friends intro, shown once by now, is closed first)
            windows.textNode("Share invite")?.let { intro -> tap { intro } }
            tap { windows.textNode("\ud83d\ude4f")?.let { windows.textNode("Reply") } }
            windows.nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!
                .invoke(AnnotatedString("Lovely walk!"))
            advance()
            tap { windows.describedNode("Send") }
            awaitStored(groupId, "text", "Lovely walk!")
        }
    }

    /** From the app's start (marked onboarded, then launched): the friends tab's sign-in, then the name [name]; the friend code shown. */
    private fun signInFromTheStart(name: String): String {
        // the splash seeds the moods table in the background: it is given the real time that takes
        seeded()
        tap("OK")
        tap("Friends")
        tap("Sign in to connect with your friends")
        tap("Sign in with Google")
        waitForText("What should we call you?")
        compose.onNode(hasSetTextAction()).performTextReplacement(name)
        tap("Done")
        waitForText("Friend code: ", substring = true)
        // the enter-code dialog does not open by itself at sign-in (the user was stored before their own code)
        compose.mainClock.advanceTimeBy(2000)
        assertTrue(texts().toString(), "Add friend" !in texts())
        return texts().first { it.startsWith("Friend code: ") }.removePrefix("Friend code: ")
    }

    private fun userDoc(uid: String) = runBlocking { FirebaseFirestore.getInstance().collection("users").document(uid).get().await() }
    private fun codesOf(uid: String) = runBlocking {
        FirebaseFirestore.getInstance().collection("user_codes").whereEqualTo("uid", uid).get().await().documents.map { it.id }
    }

    /** Runs the main looper, without moving the app's clock on, until the moods table is filled (up to 60 s). */
    private fun seeded() {
        val until = System.currentTimeMillis() + 60_000
        while (runBlocking { Database.getInstance(app, moshi).moodDao().getAll() }.isEmpty() && System.currentTimeMillis() < until) {
            Thread.sleep(50); compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idle() }
        }
    }

    /** Moves the app's clock on until [done]; fails with [what]. */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val until = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("$what; on the screen: ${texts()}", System.currentTimeMillis() < until)
            compose.mainClock.advanceTimeBy(200)
            Thread.sleep(20)
        }
    }

    /**
     * From the app's start: the friends home's account button offers Change name (an empty name
     * cannot be saved; a new one is stored), Reset friend code (a new code is stored and shown) and Change profile
     * picture (the gallery's answer is uploaded and its path stored; after a restart the friends card shows it, read
     * from the storage bucket through the hosts' stand-in, not the initials).
     */
    @Test(timeout = 360_000)
    fun friendsAccountChangesNameCodeAndPicture() {
        AppStartTest.markOnboarded()
        var path = ""
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val code = signInFromTheStart("Sam")
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            // Ann's friend link, declined: not offered again when my name changes (below)
            val annCode = runBlocking { (UserCodeServiceImp(settingsStore("annLink.json")).saveAuthUser(LoggedUser("annLink", "Ann", "")).last() as Resource.Success).data.id }
            compose.runOnUiThread { androidx.activity.ComponentActivity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
                .apply { isAccessible = true }(activity, Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/friends/$annCode"))) }
            waitForText("Add Ann as a friend?")
            tap("Cancel")
            compose.onNode(hasContentDescription("Manage account")).performClick()
            tap("Change name")
            waitForText("What should we call you?")
            compose.onNode(hasSetTextAction()).performTextReplacement("")
            compose.waitForIdle()
            compose.onNodeWithText("Done").assertIsNotEnabled()
            compose.onNode(hasSetTextAction()).performTextReplacement("Samuel Lee")
            tap("Done")
            waitUntil("name not stored") { userDoc(uid).getString("name") == "Samuel Lee" }
            repeat(10) { compose.mainClock.advanceTimeBy(200); Thread.sleep(50) }
            assertTrue(texts().toString(), "Add Ann as a friend?" !in texts())
            // stored, the name screen goes back to the account choices
            tap("Reset friend code")
            waitUntil("no new code shown") { texts().any { it.startsWith("Friend code: ") && it != "Friend code: $code" } }
            val newCode = texts().first { it.startsWith("Friend code: ") }.removePrefix("Friend code: ")
            assertEquals(listOf(newCode), codesOf(uid))
            compose.onNode(hasContentDescription("Manage account")).performClick()
            tap("Change profile picture")
            waitForText("Add a profile picture")
            compose.onNodeWithText("Skip").assertIsNotEnabled()
            tap("Pick from gallery")
            // a plain picture: a 4 by 4 PNG of one colour
            val picture = File(app.cacheDir, "sam.png").apply { writeBytes(android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR42mPQqDgBRwzEcQA/UhaBD7/eiwAAAABJRU5ErkJggg==", 0)) }
            val asked = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.action)
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            tap("Continue")
            waitUntil("picture not stored") { !userDoc(uid).getString("imagePath").isNullOrEmpty() }
            path = userDoc(uid).getString("imagePath")!!
            assertEquals(picture.length(), File(File(FirebaseApp.getInstance().applicationContext.filesDir, "firebase-storage"), path.trimStart('/')).length())
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            tap("Friends")
            waitUntil("the picture not loaded") { app.imageLoader.memoryCache!!.keys.any { k -> k.key.contains(path.substringAfterLast('/')) } }
            assertTrue(compose.onAllNodesWithText("S").fetchSemanticsNodes().isEmpty())
        }
    }

    /**
     * From the app's start: settings' account row opens the account screen; Change friend code
     * stores a new code and says so; Reset Mood Meter's sheet ("Are you sure you want to log out?"), confirmed, signs
     * out (the account is kept) and goes back to the check-in tab; signed in again, Manage account's Delete account
     * asks to sign in again, which deletes the account (its user, its codes, the sign-in) and goes back to the
     * check-in tab.
     */
    @Test(timeout = 360_000)
    fun accountChangesTheCodeAndResetSignsOut() {
        AppStartTest.markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use {
            val code = signInFromTheStart("Cleo")
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            tap("Check in")
            tap("Settings")
            tap("Cleo")
            tap("Change friend code")
            waitUntil("no new code stored") { codesOf(uid).let { it.size == 1 && it.single() != code } }
            waitUntil("no toast") { ShadowToast.getTextOfLatestToast() == "Your friend code was changed." }
            // the reset row's sheet asks to log out; confirmed, it signs out and the check-in tab shows
            tap("Reset Mood Meter")
            waitForText("Are you sure you want to log out?")
            tap("Log out")
            waitUntil("not signed out") { FirebaseAuth.getInstance().currentUser == null }
            assertTrue(userDoc(uid).exists())
            waitUntil("not back on the check-in tab") { texts().contains("AI reflections") && !texts().contains("Reset Mood Meter") }
            // signed in again (the same account, named already), Manage account's Delete account asks to sign in
            // again, which deletes the account
            tap("Friends")
            tap("Sign in to connect with your friends")
            tap("Sign in with Google")
            waitForText("Friend code: ", substring = true)
            tap("Check in")
            tap("Settings")
            tap("Cleo")
            tap("Manage account")
            tap("Delete account")
            waitForText("Sign in again to confirm that you want to delete your account.")
            tap("Sign in with Google")
            waitUntil("account not deleted") { FirebaseAuth.getInstance().currentUser == null && !userDoc(uid).exists() }
            assertEquals(emptyList<String>(), codesOf(uid))
            waitUntil("still on the sign-in-again screen") {
                !texts().contains("Sign in again to confirm that you want to delete your account.") && texts().contains("Settings")
            }
        }
    }

    /** One second of the app's time, in steps: the frame clock and the main looper's clock. */
    private fun advance() = repeat(10) {
        compose.mainClock.advanceTimeBy(100)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(10)
    }

    private val app get() = ApplicationProvider.getApplicationContext<InjectedApplication>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Waits (stepping the clock) until my reaction's [field] in Ann's shared check-in is [value]. */
    private fun awaitStored(groupId: String, field: String, value: String) {
        val until = System.currentTimeMillis() + 60_000
        while (runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await() }
                .get("checkIns.annSignIn1.reactions.${FirebaseAuth.getInstance().currentUser!!.uid}.reaction.$field") != value) {
            assertTrue("$field not stored", System.currentTimeMillis() < until)
            advance()
        }
    }
}
