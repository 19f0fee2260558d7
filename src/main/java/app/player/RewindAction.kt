/*
 * Jumps ten seconds back from the current position.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class RewindAction(
    val player: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        // The value is in milliseconds, e.g. 25000 becomes 15000.
        player.seekTo(
            player.currentPosition - 10000
        )
    }
}
