/*
 * Starts the audio media service as the system would, with an icon and a player mode in its
 * intent. It then checks that the service went to the foreground, that it hands its own media
 * session to a test controller, and that destroying it leaves it stopped by itself.
 */
package org.lanmenia.telviren.background

import android.content.Intent
import androidx.media3.session.MediaSession
import androidx.test.core.app.ApplicationProvider
import audio.AudioPlayerMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner
import org.lanmenia.telviren.util.audio.AudioMediaService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A voice memo / narration starts the media service: it runs in the foreground and serves the app's session. */
@RunWith(AppTestRunner::class)
class AudioMediaServiceTest {
    @Test(timeout = 180_000)
    fun serviceGoesForegroundWithTheAppSession() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val intent = Intent(app, AudioMediaService::class.java)
            .putExtra("icon", org.lanmenia.telviren.R.drawable.noti_happy)
            .putExtra("audio_player", AudioPlayerMode.SIMPLE)
        // create() runs onCreate, then startCommand delivers the intent with flags 0 and start id
        // 1.
        val controller = Robolectric.buildService(AudioMediaService::class.java, intent).create().startCommand(0, 1)
        val service = controller.get()
        val shadow = shadowOf(service)
        assertEquals(200, shadow.lastForegroundNotificationId)
        assertNotNull(shadow.lastForegroundNotification)
        // The test-only controller info has the package name "test", zero ids and no extras.
        val session = service.onGetSession(MediaSession.ControllerInfo.createTestOnlyControllerInfo("test", 0, 0, 0, 0, false, android.os.Bundle.EMPTY))
        assertSame(service.mediaSession, session)
        // Destroying the service through the controller runs onDestroy, after which the shadow
        // should record a stop by the service itself.
        controller.destroy()
        assertEquals(true, shadow.isStoppedBySelf)
    }
}
