/*
 * On construction, registers a silent, low-importance notification channel for audio playback. It
 * first removes the old channel ID if that channel is still registered. The player and the
 * lateinit playerNotificationManager are only held here, and the manager must be assigned before
 * its first read, since lateinit access otherwise throws.
 */
package app.audio

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationManagerCompat
import androidx.media3.exoplayer.ExoPlayer
import app.di2.InjectedApplication
import androidx.media3.ui.PlayerNotificationManager

class AudioNotificationHelper(val context: InjectedApplication, val player: ExoPlayer, ) {

    lateinit var playerNotificationManager: PlayerNotificationManager

    init {
        val notificationManager = NotificationManagerCompat.from(context)

        // A channel's sound and importance are fixed once the channel exists, so the silent
        // settings live under CHANNEL_ID and the old ID is removed whenever it is present.
        if (notificationManager.getNotificationChannel(OLD_CHANNEL_ID)!=null){
            notificationManager.deleteNotificationChannel(OLD_CHANNEL_ID)
        }
        // IMPORTANCE_LOW with a null sound means this channel never makes a sound.
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Audio Notification Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.setSound(null, null)
        // Runs on every construction. Creating an ID that already exists leaves its stored sound
        // and importance as they were.
        notificationManager.createNotificationChannel(channel)
    }

    private companion object {
        const val OLD_CHANNEL_ID = "audio notification channel id 1"
        const val CHANNEL_ID = "audio notification channel id 2"
    }
}
