/*
 * When invoked, reads the player's duration and current position and passes them to the controls'
 * optional onBack callback; does nothing if onBack is null.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class BackAction(
    val controls: CustomVideoPlayerUIControllers,
    val player: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        controls.onBack?.let {
            it(
                PlaybackPosition(
                    duration = player.duration,
                    position = player.currentPosition
                )
            )
        }
    }
}
