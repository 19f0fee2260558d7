/*
 * Reports the current duration and position to the controls' onSkipVideo callback.
 */
package app.player

import androidx.media3.exoplayer.ExoPlayer

class SkipVideoAction(
    val controls: CustomVideoPlayerUIControllers,
    val player: ExoPlayer,
) : () -> Unit {
    override fun invoke() {
        // The non-null assertion throws if onSkipVideo is null, so this must only be used when
        // that callback is set.
        controls.onSkipVideo!!.invoke(
            PlaybackPosition(
                duration = player.duration,
                position = player.currentPosition
            )
        )
    }
}
