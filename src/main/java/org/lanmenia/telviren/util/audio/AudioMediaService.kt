package org.lanmenia.telviren.util.audio

import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.media3.common.util.Util
import androidx.media3.session.MediaSession
import androidx.media3.ui.PlayerNotificationManager
import app.audio.AudioNotificationHelper
import app.audio.AudioPlayerExtras
import audio.AudioPlayerMode
import app.audio.AudioServiceBase
import androidx.media3.ui.DefaultMediaDescriptionAdapter
import javax.inject.Inject

/**
 * Every connecting controller gets this one injected session; it is unregistered and released in
 * onDestroy.
 */
class AudioMediaService : AudioServiceBase() {
    @Inject
    lateinit var mediaSession: MediaSession

    @Inject
    lateinit var notificationManager: AudioNotificationHelper

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? {
        return mediaSession
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the session and release it, ignoring failures
        try {
            mediaSession.release()
        } catch (e: Exception) {
        }
        // Seeking to 0, pausing and stopping are skipped when the player is already idle; release
        // runs in both cases.
        if (mediaSession.player.playbackState != 1) {
            mediaSession.player.seekTo(0L)
            mediaSession.player.playWhenReady = false
            mediaSession.player.stop()
        }
        mediaSession.player.release()
        notificationManager.playerNotificationManager.setPlayer(null)
        // The notification is removed before stopSelf, so none is left behind after the service
        // ends.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // getInt yields 0 for a missing key, so a 0 is treated as missing and the fallback icon
        // below applies.
        val icon = extras?.getInt("icon")?.takeIf { it != 0 }
        // The mode is read differently on API 33+, but a missing value falls back to STANDARD on
        // every API level.
        val playerMode = if (Build.VERSION.SDK_INT >= 33) {
            extras?.let { extras ->
                AudioPlayerExtras.getAudioPlayerSerializable(extras) as? AudioPlayerMode
            }
        } else {
            @Suppress("DEPRECATION")
            extras?.getSerializable("audio_player") as? AudioPlayerMode
        } ?: AudioPlayerMode.STANDARD

        with(notificationManager) {
            playerNotificationManager = PlayerNotificationManager.Builder(
                context,
                200,
                "audio notification channel id 2"
            ).setMediaDescriptionAdapter(DefaultMediaDescriptionAdapter(null)).setSmallIconResourceId(
                icon ?: 2131232161
            ).build().apply {
                // Attach the session token, then update the button flags; each setter redraws
                // only on a real change.
                if (Util.SDK_INT >= 21) {
                    setMediaSessionToken(mediaSession.platformToken)
                }
                setUsePlayPauseActions(true)
                // Next follows showNext and previous follows showPrevious, in the full and the
                // compact view.
                setUseNextAction(playerMode.showNext)
                setUseNextActionInCompactView(playerMode.showNext)
                setUsePreviousAction(playerMode.showPrevious)
                setUsePreviousActionInCompactView(playerMode.showPrevious)
                // Rewind, fast forward and the priority are reset on every start.
                setUseRewindAction(false)
                setUseFastForwardAction(false)
                setPriority(NotificationCompat.PRIORITY_LOW)
            }.also { notifier ->
                notifier.setPlayer(player)
            }
        }

        val notification = NotificationCompat.Builder(notificationManager.context, "audio notification channel id 2").apply {
            setCategory(NotificationCompat.CATEGORY_SERVICE)
        }.build()

        // This must happen during onStartCommand so the service runs in the foreground; ID 200 is
        // reused on every start.
        startForeground(200, notification)

        super.onStartCommand(intent, flags, startId)

        // With START_STICKY the system may restart the service with a null intent, which the
        // defaults above handle.
        return START_STICKY
    }

}
