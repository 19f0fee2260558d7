package org.lanmenia.telviren.friends

import android.os.Looper
import app.data.converter.Friend
import androidx.compose.ui.Modifier
import app.expandabletext.ExpandState
import app.expandabletext.TextFieldStateHolder
import details.FriendCheckInDetails
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertNotNull
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.screens.home.friends.home.FeelingReactionDialog
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailScreenContent
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailUiState
import org.lanmenia.telviren.util.SharedTransitionElement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The friend reaction dialog offers the first commit's emoji panel: a quick emoji reacts at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendReactionDialogTest {
    private val screen = ScreenDriver(windows = true)

    /** The card's mood animation runs without end: the looper is stepped a bounded number of tasks. */
    private val cardScreen = ScreenDriver(tasks = 400, windows = true)

    @After
    fun tearDown() {
        screen.controller?.pause()?.stop()?.destroy()
        cardScreen.close()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
    }

    @Test(timeout = 120_000)
    fun quickEmojiReacts() {
        var reacted = ""
        screen.show { FeelingReactionDialog(Friend.empty(), emptyMap(), { _, emoji -> reacted = emoji }, { _, _ -> }) {} }
        screen.waitFor { screen.textNode("\ud83d\ude4c") != null }
        screen.tap("\ud83d\ude4c")
        assertEquals("\ud83d\ude4c", reacted)
    }

    /** A written reply goes out from the first commit's reply bar: typed, then its send button. */
    @Test(timeout = 120_000)
    fun replyBarSendsTheReply() {
        var replied = ""
        screen.show { FeelingReactionDialog(Friend.empty(), emptyMap(), { _, _ -> }, { _, text -> replied = text }) {} }
        screen.type("Lovely! ")
        screen.tap(screen.describedNode("Send"))
        assertEquals("Lovely!", replied)
    }

    /** A friend's shared check-in is drawn in the first commit's reaction card: the feeling, its note opened in full. */
    @Test(timeout = 120_000)
    fun sharedCheckInShowsTheFeelingAndNote() {
        val calm = Mood("calm", "calm", "at peace", -0.5, 0.6, MoodCoordinates(7, 6))
        val checkIn = CheckInAndDetails(CheckIn(moodId = "calm", comment = "A sunny walk by the sea"), calm, null, emptyList(), weatherInfo = null)
        val state = FriendShareDetailUiState(emptyFlow<Any>(), MutableStateFlow(Friend.empty().copy(name = "Bob")), MutableStateFlow(checkIn),
            MutableStateFlow(emptyMap()), MutableStateFlow(SharedTransitionElement.UNDEFINED), { _, _ -> }, { _, _ -> }, {})
        cardScreen.show { FriendShareDetailScreenContent(state) }
        cardScreen.waitFor { cardScreen.textNode("A sunny walk by the sea") != null }
        assertNotNull(cardScreen.textNode("Feeling Bob"))
        assertNotNull(cardScreen.textNode("calm"))
        // the note opens in full (the card sets its text expanded), so it offers "Show less"
        assertNotNull(cardScreen.textNode("Show less"))
    }

    /** The card draws with the text holder its caller passes (null takes the card's own). */
    @Test(timeout = 120_000)
    fun sharedCheckInCardUsesThePassedTextHolder() {
        val calm = Mood("calm", "calm", "at peace", -0.5, 0.6, MoodCoordinates(7, 6))
        val checkIn = CheckInAndDetails(CheckIn(moodId = "calm", comment = "A sunny walk by the sea"), calm, null, emptyList(), weatherInfo = null)
        val holder = TextFieldStateHolder(ExpandState.Collapsed)
        cardScreen.show { FriendCheckInDetails("Bob", checkIn, Modifier, { 1f }, false, null, holder) }
        cardScreen.waitFor { cardScreen.textNode("A sunny walk by the sea") != null }
        // the card opens the note in full through the holder it draws with
        cardScreen.waitFor { holder.state.value == ExpandState.Expanded }
    }
}
