/*
 * Wraps an ExoPlayer and republishes its state as PlaybackState values on one StateFlow. Commands
 * arrive through play, pause, handleEvent and loadAudio, while the player's listener callbacks set
 * buffering, ready, playing and progress states. While the player is playing, a main-looper
 * Handler reruns progressPoller every 250 ms to publish the position, and a switch to not playing
 * removes it. release() drops the handler and loadAudio creates it again, so progress polling
 * needs loadAudio after a release.
 */
package app.audio

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

class AudioPlaybackController(val player: ExoPlayer) : Player.Listener {

    /**
     * Holds only the latest state, so a slow collector may see only the last of the two states
     * that stop() emits back to back.
     */
    val events = MutableStateFlow<PlaybackState>(PlaybackState.Initial.INSTANCE)
    /**
     * Last position the poller published, so an unchanged position emits nothing.
     */
    var lastPosition: Long = 0

    var handler: Handler? = null

    val scope: StateFlow<PlaybackState> = events.asStateFlow()

    // Publishes the playback position every 250 ms while playing.
    val progressPoller = object : Runnable {
        override fun run() {
            val newPosition = player.currentPosition
            if (newPosition != lastPosition) {
                events.value = PlaybackState.Progress(newPosition)
                lastPosition = newPosition
            }
            // The runnable re-posts itself while the handler exists, and removeCallbacks in
            // stopProgressUpdates or release ends the chain.
            handler?.postDelayed(this, 250)
        }
    }

    init {
        player.addListener(this)
        handler = Handler(Looper.getMainLooper())
    }

    fun play() {
        if (!player.isPlaying) {
            player.play()
            events.value = PlaybackState.Playing(true)
        }
    }

    fun pause() {
        if (player.isPlaying) {
            player.pause()
            events.value = PlaybackState.Playing(false)
        }
    }

    fun release() {
        player.stop()
        player.removeMediaItem(0)
        handler?.removeCallbacks(progressPoller)
        handler = null
    }

    fun handleEvent(playerEvent: PlayerIntent) {
        // A progress fraction becomes a seek target: duration 60000 ms and 0.25 give 15000 ms.
        when (playerEvent) {
            is PlayerIntent.UpdateProgress -> player.seekTo((player.duration * playerEvent.newProgress).toLong())
            PlayerIntent.PlayPause.INSTANCE -> if (player.isPlaying) {
                player.pause()
            } else {
                player.play()
                events.value = PlaybackState.Playing(true)
            }
            PlayerIntent.Stop.INSTANCE -> stop()
        }
    }

    /**
     * Rewinds to the start: polling stops and Playing(false) is emitted, then Progress(0), before
     * the player pauses and seeks to 0.
     */
    private fun stop() {
        stopProgressUpdates()
        events.value = PlaybackState.Progress(0)
        player.pause()
        player.seekTo(0)
    }

    fun stopProgressUpdates() {
        handler?.removeCallbacks(progressPoller)
        events.value = PlaybackState.Playing(false)
    }

    fun loadAudio(audioPath: String) {
        // The controller is shared: a screen's release() drops the handler, so the next memo's progress polling
        // needs it again.
        if (handler == null) handler = Handler(Looper.getMainLooper())
        val uri = Uri.parse(audioPath)

        val mediaMetadata = MediaMetadata.Builder().setTitle("Recorded Audio").build()

        val mediaItem = MediaItem.Builder().setUri(uri).setMediaMetadata(mediaMetadata).build()

        player.setMediaItem(mediaItem)
        player.prepare()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            2 -> events.value = PlaybackState.Buffering(player.currentPosition)
            3 -> events.value = PlaybackState.Ready(player.duration)

            // On state 4 the track is rewound through stop(), leaving it paused at 0; states other
            // than 2, 3 and 4 are ignored.
            4 -> {
                stop()
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        events.value = PlaybackState.Playing(isPlaying)
        if (isPlaying) {
            // Polling starts 250 ms after playback begins and then keeps its own 250 ms rhythm.
            handler?.postDelayed(progressPoller, 250)
        } else {
            stopProgressUpdates()
        }
    }

}
