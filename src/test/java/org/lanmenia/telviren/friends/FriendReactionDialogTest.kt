package org.lanmenia.telviren.friends

import android.os.Looper
import app.data.converter.Friend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.lanmenia.telviren.screens.home.friends.home.FeelingReactionDialog
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The friend reaction dialog (jobs 97, 99) offers the first commit's emoji panel: a quick emoji reacts at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class FriendReactionDialogTest {
    private val screen = ScreenDriver(windows = true)

    @After
    fun tearDown() {
        screen.controller?.pause()?.stop()?.destroy()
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
}
