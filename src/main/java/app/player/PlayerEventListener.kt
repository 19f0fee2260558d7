/*
 * Adapts player events to three optional callbacks: onError for any playback error, onEnded when
 * playback reaches its end, and onStart each time the player starts playing.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val onEnded: (() -> Unit)?,
    private val onStart: (() -> Unit)?,
    private val onError: (() -> Unit)?
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        onError?.invoke()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            onEnded?.invoke()
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // This is true on every switch into playing, including resume after a pause, so onStart
        // can fire more than once.
        if (isPlaying) {
            onStart?.invoke()
        }
    }
}
