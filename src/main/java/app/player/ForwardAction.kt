/*
 * Jumps ten seconds ahead of the current position.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class ForwardAction(
    val player: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        // Positions are in milliseconds, so 10000 is ten seconds, e.g. 25000 becomes 35000.
        player.seekTo(
            player.currentPosition + 10000
        )
    }
}
