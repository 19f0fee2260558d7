package org.lanmenia.telviren.scratchshare

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.width
import androidx.compose.ui.unit.dp
import app.checkin.share.CheckInCard
import app.checkin.share.ShareVisibility
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.MoodCoordinates
import org.lanmenia.telviren.host.ScreenDriver
import org.lanmenia.telviren.host.TestApp
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [34], application = TestApp::class)
class ShareCardScratchTest {
    @get:Rule val screen = ScreenDriver(size = 1080 to 1920)

    @Test(timeout = 120000)
    fun cards() {
        val moods = listOf("calm", "happy").map { Mood(id = it, name = it, description = "", energy = 0.0, pleasantness = 0.0, tile = MoodCoordinates(0, 0)) }
        val checkIn = CheckIn(moodId = "calm", secondMoodId = "happy", comment = "note")
        val results = mutableListOf<String>()
        screen.show { app.zalbenor.MoodIcons(24.dp, 24.dp, moods) }
        screen.idle()
        results += "plain MoodIcons: " + try { val b = Bitmap.createBitmap(1080, 700, Bitmap.Config.ARGB_8888); screen.activity.window.decorView.draw(Canvas(b)); "ok" } catch (e: Throwable) { "FAIL $e" }
        screen.close()
        for (vis in ShareVisibility.values()) for (sel in listOf(true, false)) for (n in listOf(2, 1)) {
            screen.show {
                Row(Modifier.width(330.dp)) {
                    CheckInCard(checkIn, Modifier.weight(1f), vis, moods.take(n), sel) {}
                }
            }
            screen.idle()
            val v = screen.activity.window.decorView
            val r = try {
                val bmp = Bitmap.createBitmap(1080, 700, Bitmap.Config.ARGB_8888)
                v.draw(Canvas(bmp))
                File("/tmp/jcs_card_${vis}_${sel}_$n.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
                "ok"
            } catch (e: Throwable) { "FAIL " + e }
            results += "$vis sel=$sel moods=$n: $r ${screen.texts()}"
            screen.close()
        }
        screen.show {
            androidx.compose.foundation.layout.Column {
                sharing.ShareFriendItem(app.data.converter.Friend(uid = "u1", name = "Ann"), app.data.converter.ColorFilter.GREEN, {}, selected = true)
                sharing.ShareFriendItem(app.data.converter.Friend(uid = "u2", name = "Bob"), null, {}, selected = false)
            }
        }
        screen.idle()
        results += "friends: ${screen.texts()}"
        try {
            val bmp = Bitmap.createBitmap(1080, 700, Bitmap.Config.ARGB_8888)
            screen.activity.window.decorView.draw(Canvas(bmp))
            File("/tmp/jcs_friends.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Throwable) { results += "friends draw FAIL $e" }
        results.forEach { println("SCRATCH $it") }
    }
}
