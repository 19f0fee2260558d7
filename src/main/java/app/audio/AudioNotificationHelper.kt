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

        // The old channel is removed so only the replacement is listed in system settings.
        if (notificationManager.getNotificationChannel(CHANNEL_ID_1)!=null){
            notificationManager.deleteNotificationChannel(CHANNEL_ID_1)
        }
        // IMPORTANCE_LOW with a null sound means this channel never makes a sound.
        val channel2 = NotificationChannel(
            CHANNEL_ID_2,
            "Audio Notification Channel",
            NotificationManager.IMPORTANCE_LOW
        )
        channel2.setSound(null, null)
        // Re-creating an existing channel id does not change its importance.
        notificationManager.createNotificationChannel(channel2)
    }

    private companion object {
        const val CHANNEL_ID_1 = "audio notification channel id 1"
        const val CHANNEL_ID_2 = "audio notification channel id 2"
    }
}
