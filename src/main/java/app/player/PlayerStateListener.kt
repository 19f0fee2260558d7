/*
 * Keeps Compose state in step with the player. After each batch of events it stores the duration,
 * and when playback ends it clears the playing flag and reports the final duration and position to
 * onVideoEnded.
 */
package app.player

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlayerStateListener(
    val positionState: MutableLongState,
    val controls: CustomVideoPlayerUIControllers,
    val player: ExoPlayer,
    val isPlayingState: MutableState<Boolean>,
) : Player.Listener {
    override fun onEvents(
        player: Player,
        events: Player.Events,
    ) {
        // The duration is negative while unknown, so clamping turns that into 0; the value is
        // stored in positionState as named.
        positionState.longValue = player.duration.coerceAtLeast(0L)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            // The flag is cleared before onVideoEnded runs, so the state already reads not playing
            // inside the callback.
            isPlayingState.value = false
            controls.onVideoEnded?.invoke(
                PlaybackPosition(
                    duration = player.duration,
                    position = player.currentPosition
                )
            )
        }
    }
}
