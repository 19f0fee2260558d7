package org.lanmenia.telviren.util.audio

import android.content.Intent
import android.media.session.MediaSession
import android.os.Build
import android.support.v4.media.session.MediaSessionCompat
import app.audio.AudioNotificationHelper
import app.audio.AudioPlayerExtras
import audio.AudioPlayerMode
import app.audio.AudioServiceBase
import app.mood2.MoodUtils
import javax.inject.Inject
import q4.F_2
import s2.s_2
import u5.i1_2
import v5.d_2
import w5.t_2

/**
 * Every connecting controller gets this one injected session; it is unregistered and released in
 * onDestroy.
 */
class AudioMediaService : AudioServiceBase() {
    @Inject
    lateinit var mediaSession: i1_2

    @Inject
    lateinit var notificationManager: AudioNotificationHelper

    override fun f(controllerInfo: i1_2.d_2): i1_2? {
        return mediaSession
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregister the session and release it, ignoring failures
        try {
            synchronized(i1_2.b) {
                i1_2.c.remove(mediaSession.a.i)
            }
            mediaSession.a.t()
        } catch (e: Exception) {
        }
        // Seeking to 0, clearing and stopping are skipped when c() already returns 1; z() runs in
        // both cases.
        if (mediaSession.a().c() != 1) {
            mediaSession.a().e(0L)
            mediaSession.a().g0(false)
            mediaSession.a().stop()
        }
        mediaSession.a().z()
        notificationManager.playerNotificationManager.c(null)
        // The notification is removed before stopSelf, so none is left behind after the service
        // ends.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        // getInt yields 0 for a missing key, so the fallback icon below applies only when the
        // intent has no extras at all.
        val icon = extras?.getInt("icon")
        // The mode is read differently on API 33+, but a missing value falls back to STANDARD on
        // every API level.
        val playerMode = if (Build.VERSION.SDK_INT >= 33) {
            extras?.let { extras ->
                AudioPlayerExtras.getAudioPlayerSerializable(extras) as AudioPlayerMode
            }
        } else {
            @Suppress("DEPRECATION")
            extras?.getSerializable("audio_player") as? AudioPlayerMode
        } ?: AudioPlayerMode.STANDARD

        with(notificationManager) {
            playerNotificationManager = t_2(
                context,
                MoodUtils(10),
                icon ?: 2131232161
            ).apply {
                // Attach the session token, then update the button flags, redrawing on each change
                val token = d_2.a(mediaSession.a.h.k.a.c, MediaSessionCompat.Token.CREATOR)
                if (F_2.a_5 >= 21) {
                    val sessionToken = token.b as MediaSession.Token
                    if (!F_2.a(s, sessionToken)) {
                        s = sessionToken
                        b()
                    }
                }
                if (!z) {
                    z = true
                    b()
                }
                // v and x both follow showNext, and w and y both follow showPrevious; each real
                // change redraws once through b().
                if (v != playerMode.showNext) {
                    v = playerMode.showNext
                    b()
                }
                if (x != playerMode.showNext) {
                    x = playerMode.showNext
                    b()
                }
                if (w != playerMode.showPrevious) {
                    w = playerMode.showPrevious
                    b()
                }
                if (y != playerMode.showPrevious) {
                    y = playerMode.showPrevious
                    b()
                }
                // t, u and F are reset on every start, redrawing only when a value actually
                // changes.
                if (t) {
                    t = false
                    b()
                }
                if (u) {
                    u = false
                    b()
                }
                if (F != -1) {
                    F = -1
                    b()
                }
            }.also { notifier ->
                notifier.c(player)
            }
        }

        val notification = s_2(notificationManager.context, "audio notification channel id 2").apply {
            v = "service"
        }.b()

        // This must happen during onStartCommand so the service runs in the foreground; ID 200 is
        // reused on every start.
        startForeground(200, notification)

        super.onStartCommand(intent, flags, startId)

        // With START_STICKY the system may restart the service with a null intent, which the
        // defaults above handle.
        return START_STICKY
    }

}
