/*
 * Seeks to a position given as a Float, such as a slider value.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class SeekLambda(
    val player: ExoPlayer,
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        // The fraction is dropped, e.g. 1234.9f seeks to 1234 ms.
        player.seekTo(value.toLong())
    }
}
