/*
 * Seeks to the next chapter start after the tracked position, read from the shared
 * MutableLongState values.
 */
package app.player

import androidx.compose.runtime.MutableLongState
import androidx.media3.exoplayer.ExoPlayer

class NextChapterAction(
    val controls: CustomVideoPlayerUIControllers,
    val player: ExoPlayer,
    val position: MutableLongState,
    val duration: MutableLongState,
) : () -> Unit {
    override fun invoke() {
        // Takes the first entry in list order greater than the position, e.g. chapters [10000,
        // 30000, 60000] at position 20000 gives 30000; at 70000 none match, so with duration
        // 120000 it seeks to 116000.
        controls.chapters.firstOrNull { it > position.longValue }
            .let { nextChapter ->
                if (nextChapter != null) {
                    player.seekTo(nextChapter)
                } else {
                    // No later chapter: jump to shortly before the end
                    player.seekTo(duration.longValue - 4000)
                }
            }
    }
}
