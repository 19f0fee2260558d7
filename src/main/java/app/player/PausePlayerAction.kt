/*
 * Pauses playback and marks the shared playing state false.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PausePlayerAction(
    val player: ExoPlayer,
    val isPlayingState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // The flag is set before the pause call, so the state shows paused first.
        isPlayingState.value = false
        player.pause()
    }
}
