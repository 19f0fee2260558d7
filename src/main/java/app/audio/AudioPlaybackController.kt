package app.audio

import C.V_2
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import n4.F_2
import n4.v_2
import n4.y_2
import t8.S_2
import java.util.Collections

/**
 * Wraps one ExoPlayer as its listener and republishes changes as PlaybackState values; scope is
 * the read-only view of events.
 */
class AudioPlaybackController(val player: ExoPlayer) : F_2.c_2 {

    val events = MutableStateFlow<PlaybackState>(PlaybackState.Initial)
    var lastPosition: Long = 0

    var handler: Handler? = null

    val scope: StateFlow<PlaybackState> = events.asStateFlow()

    // Publishes the playback position every 250 ms while playing.
    val progressPoller = object : Runnable {
        override fun run() {
            val newPosition = player.Y0()
            // Only a changed position is published, so ticks that land on the same position add no
            // events.
            if (newPosition != lastPosition) {
                events.value = PlaybackState.Progress(newPosition)
                lastPosition = newPosition
            }
            // The poller reposts itself every 250 ms and stops only when removed from the handler
            // or when the handler is set to null.
            handler?.postDelayed(this, 250)
        }
    }

    /**
     * If a callback arrives before the handler is assigned, the ?. calls simply skip posting.
     */
    init {
        player.k0(this)
        handler = Handler(Looper.getMainLooper())
    }

    fun play() {
        if (!player.v0()) {
            player.l()
            events.value = PlaybackState.Playing(true)
        }
    }

    fun pause() {
        if (player.v0()) {
            player.d()
            events.value = PlaybackState.Playing(false)
        }
    }

    fun release() {
        player.z()
        player.n(0)
        handler?.removeCallbacks(progressPoller)
        handler = null
    }

    fun handleEvent(playerEvent: PlayerIntent) {
        when (playerEvent) {
            is PlayerIntent.UpdateProgress -> player.e((player.h() * playerEvent.newProgress).toLong())
            PlayerIntent.PlayPause -> if (player.v0()) {
                player.d()
            } else {
                player.l()
                events.value = PlaybackState.Playing(true)
            }
            PlayerIntent.Stop -> stop()
        }
    }

    /**
     * The poller is removed first, so no pending tick can republish a position after Progress(0).
     */
    private fun stop() {
        stopProgressUpdates()
        events.value = PlaybackState.Progress(0)
        player.d()
        player.e(0)
    }

    fun stopProgressUpdates() {
        handler?.removeCallbacks(progressPoller)
        events.value = PlaybackState.Playing(false)
    }

    fun loadAudio(audioPath: String) {
        val audioAttributes = v_2.b_2.a_2()
        val priorityTaskManager = v_2.d_2.a_2()
        val callbackEx = Collections.emptyList<Nothing>()
        val immutableListr = S_2.e
        val liveConfiguration = v_2.e_2.a_2()
        val requestMetadata = v_2.g_2.d
        val uri = Uri.parse(audioPath)

        val mediaMetadataBuilder = y_2.a_2()
        mediaMetadataBuilder.p = 2
        mediaMetadataBuilder.e = "Recorded Audio"
        val mediaMetadata = y_2(mediaMetadataBuilder)

        V_2.j(priorityTaskManager.b == null || priorityTaskManager.a != null)
        val localConfiguration = if (uri != null) {
            v_2.f_2(
                uri,
                null,
                if (priorityTaskManager.a != null) v_2.d_2(priorityTaskManager) else null,
                null,
                callbackEx,
                null,
                immutableListr,
                -9223372036854775807L
            )
        } else {
            null
        }

        val mediaItem = v_2(
            "",
            v_2.c_2(audioAttributes),
            localConfiguration,
            v_2.e_2(liveConfiguration),
            mediaMetadata,
            requestMetadata
        )

        player.D(mediaItem)
        player.b()
    }

    /**
     * Other state codes are ignored; code 4 runs the same reset as Stop.
     */
    override fun u(playbackState: Int) {
        when (playbackState) {
            2 -> events.value = PlaybackState.Buffering(player.Y0())
            3 -> events.value = PlaybackState.Ready(player.h())

            4 -> {
                stop()
            }
        }
    }

    /**
     * Polling starts 250 ms after playing begins and is cancelled on any switch away from playing.
     */
    override fun u0(isPlaying: Boolean) {
        events.value = PlaybackState.Playing(isPlaying)
        if (isPlaying) {
            handler?.postDelayed(progressPoller, 250)
        } else {
            stopProgressUpdates()
        }
    }

}
