/*
 * Starts MainActivity after making two users friends, then drives the Compose UI through a
 * check-in until it is shared with the friend. Before launch, Ann and Bob each sign in and save
 * their codes, and Bob adds Ann through her code and an invite, which leaves one group holding
 * Ann. The UI part first picks a mood twice: once going through the check-in steps until the share
 * screen shows Bob, then backing out, and once holding the mood bar's button to quick-save. After
 * the quick save, the test picks Bob on the share screen and polls Firestore until Ann's entry
 * appears in the group. The helpers pass, tap and texts move the Compose clock and main looper
 * forward together and report what is on screen when a wait fails.
 */
package org.lanmenia.telviren.checkindetail

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.friends.data.ForwardingRepository
import app.groups.GroupRepositoryImp
import app.remote2.GroupServiceImp
import app.remote2.Resource
import app.usercode.UserCodeServiceImp
import auth.user.AuthUserServiceImp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.data.local.Database
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.host.enterTouchMode
import org.lanmenia.telviren.host.firebaseSignIn
import org.lanmenia.telviren.host.localFirebase
import org.lanmenia.telviren.host.settingsStore
import org.lanmenia.telviren.host.testStrings
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode
import org.lanmenia.telviren.screens.main.MainActivity
import org.lanmenia.telviren.shell.AppStartTest
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** From the app's start: a signed-in user with a friend quick-saves a check-in; the pending-modal queue opens
 *  the share screen, the friend is picked and the check-in shared: it lands in their group. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ShareCheckInAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Walks the unmerged semantics tree from every root, depth first, collecting each node's Text
     * values; the list goes into failure messages.
     */
    private fun texts(): List<String> {
        fun all(n: SemanticsNode): List<String> =
            (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { all(it) }
        return compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().flatMap { all(it) }
    }

    /**
     * Moves the Compose clock on by ms, then idles the looper in 50 ms steps with 10 ms real
     * sleeps; for example, pass(500) makes 10 steps.
     */
    private fun pass(ms: Long) {
        compose.mainClock.advanceTimeBy(ms)
        repeat((ms / 50).toInt()) {
            compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
            Thread.sleep(10)
        }
    }

    /**
     * Matches by substring and clicks the first match. It waits up to 60 s of real time, in
     * pass(200) steps, and on timeout fails with the visible texts.
     */
    private fun tap(text: String) {
        val until = System.currentTimeMillis() + 60_000
        while (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isEmpty()) {
            assertTrue("'$text' not shown; on the screen: ${texts()}", System.currentTimeMillis() < until)
            pass(200)
        }
        // A further 500 ms lets the node settle before the click.
        pass(500)
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
    }

    @Test(timeout = 300_000)
    fun aQuickSavedCheckInIsSharedWithTheFriendPickedOnTheShareScreen() {
        val app = ApplicationProvider.getApplicationContext<App>()
        localFirebase()
        val component = app.generatedComponent() as AppComponent
        val settings = AppComponent.getSettingsHelper(component)
        // Six letters or digits from a random UUID, with the hyphens dropped, make both user ids
        // new on each run.
        val run = java.util.UUID.randomUUID().toString().filter { it.isLetterOrDigit() }.take(6)
        val ann = "annQuick$run"
        val bob = "bobQuick$run"
        // Ann (this phone) and Bob (another) become friends: Bob adds Ann by her code and invite
        runBlocking {
            val annUser = LoggedUser(ann, "Ann", "")
            firebaseSignIn(ann, "Ann")
            settings.setLoggedUser(annUser)
            val annCodes = UserCodeServiceImp(settings)
            // last() waits for the flow's final emission; the cast fails unless saving Ann's code
            // succeeded.
            val annCode = (annCodes.saveAuthUser(annUser).last() as Resource.Success).data.id
            val annUsers = AuthUserServiceImp(settings, testStrings)
            val invite = ForwardingRepository(annCodes, component.groupRepositoryProvider.get(), annUsers).createFriendInvite()
            val bobStore = settingsStore("bob_quick_share.json")
            val bobUser = LoggedUser(bob, "Bob", "")
            firebaseSignIn(bob, "Bob")
            bobStore.setLoggedUser(bobUser)
            val bobCodes = UserCodeServiceImp(bobStore)
            bobCodes.saveAuthUser(bobUser).last()
            val bobUsers = AuthUserServiceImp(bobStore, testStrings)
            // Bob's group repository uses his own settings store, so the friend request goes out
            // as Bob.
            val bobGroups = GroupRepositoryImp(bobUsers, GroupServiceImp(app), Dispatchers.IO, Database.getInstance(app, component.moshiProvider.get()).moodDao())
            // Adding Ann by her code and invite must succeed; this is what creates the shared
            // group.
            assertTrue(ForwardingRepository(bobCodes, bobGroups, bobUsers).addFriendByCode(annCode, invite).last() is Resource.Success)
            // The last sign-in was Bob's, and the app launched below runs as Ann.
            firebaseSignIn(ann, "Ann")
        }
        // The app then skips onboarding on launch.
        AppStartTest.markOnboarded()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            compose.runOnUiThread { enterTouchMode() }
            val moods = component.moodRepositoryProvider.get()
            // Waits up to 60 s of real time for moods to be seeded, idling the main looper between
            // checks.
            val seeded = System.currentTimeMillis() + 60_000
            while (runBlocking(Dispatchers.IO) { moods.getAllMoods() }.isEmpty() && System.currentTimeMillis() < seeded) {
                Thread.sleep(50); compose.runOnUiThread { shadowOf(Looper.getMainLooper()).idle() }
            }
            tap("OK")
            val pickMood = {
                compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("Check-in", substring = true).fetchSemanticsNodes().isNotEmpty() }
                compose.onAllNodesWithContentDescription("Check-in", substring = true).onFirst().performClick()
                tap("High energy")
                compose.waitUntil(60_000) {
                    pass(500)
                    // Taps a fixed window position between passes until the mood bar button
                    // appears.
                    compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(119f, 1313f)) }
                    pass(500)
                    compose.onAllNodesWithTag("moodBarButton").fetchSemanticsNodes().isNotEmpty()
                }
            }
            pickMood()
            // a check-in saved through its steps (sharing "always ask", no friend preferred) offers the share screen too
            compose.onAllNodesWithTag("moodBarButton").onFirst().performClick()
            tap("Next")
            compose.waitUntil(60_000) { compose.onAllNodesWithTag("checkInJournalNext").fetchSemanticsNodes().isNotEmpty() }
            compose.onAllNodesWithTag("checkInJournalNext").onFirst().performClick()
            tap("How was your day?")
            // Taps a fixed window position, then waits until Bob is listed, which shows that the
            // stepped check-in also led to the share screen.
            compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(616f, 2558f)) }
            compose.waitUntil(60_000) { pass(200); compose.onAllNodesWithText("Bob").fetchSemanticsNodes().isNotEmpty() }
            // Backs out of that share screen, so the second check-in starts from the tab again.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            pickMood()
            // a hold on the mood bar's button (its ring full after a second) quick-saves the check-in
            compose.onAllNodesWithTag("moodBarButton").onFirst().performTouchInput { down(center) }
            // Holds for 2500 ms, well past the one second the ring needs.
            pass(2500)
            // (the bar shows Saved by then: the finger is lifted off the window)
            compose.onAllNodes(isRoot()).onFirst().performTouchInput { up() }
            // the share screen opens from the pending-modal queue: Bob is picked and the check-in shared with him
            tap("Bob")
            // Taps the text of a quantity string resource, formatted with quantity 1 and the
            // argument 1.
            tap(app.resources.getQuantityString(2131689481, 1, 1))
            val groupId = runBlocking {
                // single() fails unless exactly one group lists Ann as a member, namely the one
                // made with Bob.
                FirebaseFirestore.getInstance().collection("groups").whereArrayContains("memberIds", ann).get().await().documents.single().id
            }
            val until = System.currentTimeMillis() + 60_000
            var shared: Any? = null
            // Polls the group document for up to 60 s; the dotted path reads Ann's entry inside
            // the checkIns map.
            while (shared == null) {
                assertTrue("not shared; on the screen: ${texts()}", System.currentTimeMillis() < until)
                pass(200)
                shared = runBlocking { FirebaseFirestore.getInstance().collection("groups").document(groupId).get().await().get("checkIns.$ann") }
            }
            // getLatestCheckIn returns a flow, and first() takes its current value, the
            // quick-saved check-in.
            val saved = runBlocking(Dispatchers.IO) { component.checkInRepositoryProvider.get().getLatestCheckIn() }.first()
            // The shared value's text must contain the saved check-in's mood id; the shared value
            // is the failure message.
            assertTrue(shared.toString(), shared.toString().contains(saved.checkIn.moodId))
        }
    }
}
