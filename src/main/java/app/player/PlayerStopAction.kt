/*
 * Callback that first sets the shared boolean state to true and then starts playback on the
 * player.
 */
package app.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

internal class PlayerStopAction(
    private val player: ExoPlayer,
    private val playingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        playingState.value = true
        player.play()
    }
}
