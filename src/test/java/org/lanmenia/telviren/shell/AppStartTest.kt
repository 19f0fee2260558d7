package org.lanmenia.telviren.shell

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.broadcast.NotificationChannels
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanmenia.telviren.App
import org.lanmenia.telviren.host.AppTestRunner

/** The process start as Android runs it: the manifest's providers, then App.onCreate. */
@RunWith(AppTestRunner::class)
class AppStartTest {
    @Test(timeout = 120_000)
    fun appStartsWithFirebaseAndChannels() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        assertTrue(app is App)
        // FirebaseInitProvider (declared in the manifest) made the default app from values/firebase.xml.
        assertNotNull(FirebaseApp.getInstance())
        val manager = app.getSystemService(NotificationManager::class.java)!!
        for (channel in NotificationChannels.entries) {
            assertNotNull(channel.id, manager.getNotificationChannel(channel.id))
        }
    }
}
