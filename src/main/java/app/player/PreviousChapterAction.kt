/*
 * Seeks to a chapter start before the tracked position, or to the start of the video.
 */
package app.player

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

class PreviousChapterAction(
    val controls: CustomVideoPlayerUIControllers,
    val player: ExoPlayer,
    val position: MutableLongState
) : () -> Unit {
    override fun invoke() {
        // Takes the first entry in list order that is below the position; if none is found, it
        // seeks to 0.
        controls.chapters.firstOrNull { it < position.longValue }.let { previousChapter ->
            player.seekTo(previousChapter ?: 0)
        }
    }
}
