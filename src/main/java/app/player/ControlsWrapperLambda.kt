/*
 * Wraps a PlayerBottomBar call in a composable function object, wiring this package's action
 * objects to the bar's buttons and slider: pause, seek, ten-second rewind and forward, and chapter
 * jumps.
 */
package app.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ControlsWrapperLambda(
    val modifier: Modifier,
    val enabled: Boolean,
    val startPosition: Long,
    val duration: Long,
    val chapters: List<Long>,
    val onPlay: PlayerStopAction,
    val onPause: PausePlayerAction,
    val onSeek: SeekLambda,
    val onRewind: RewindAction,
    val onForward: ForwardAction,
    val onNextChapter: NextChapterAction,
    val onPreviousChapter: PreviousChapterAction,

    ) : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        // Modifier and enabled go by position and the rest by name, so only the first two depend
        // on parameter order.
        PlayerBottomBar(
            modifier,
            enabled,
            startPosition = startPosition,
            duration = duration,
            chapters = chapters,
            onPlay = onPlay,
            onPause = onPause,
            onSeek = onSeek,
            onRewind = onRewind,
            onForward = onForward,
            onNextChapter = onNextChapter,
            onPreviousChapter = onPreviousChapter
        )
    }
}
