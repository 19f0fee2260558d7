/*
 * Ties playback to the host lifecycle: it pauses when the owner pauses and starts playing again
 * when the owner resumes.
 */
package app.player

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.exoplayer.ExoPlayer

class PlayerLifecycleObserver(
    val player: ExoPlayer
) : DefaultLifecycleObserver {
    override fun onPause(owner: LifecycleOwner) {
        player.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Calls play only when the player is not already playing.
        if (!player.isPlaying) {
            player.play()
        }
    }
}
