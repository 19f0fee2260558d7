package player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.playback.PlaybackController
import app.playback.PlaybackStatus
import app.playback.drawSegments
import app.playback.rememberDuration
import app.theme.AppTheme
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.R

/** A step's timed progress (the run restarts for every step shown), kept across recompositions. */
@Composable
fun rememberPlaybackController(): PlaybackController = rememberDuration(DEFAULT_STEP_MS)

/** A step's default length when it names none. */
const val DEFAULT_STEP_MS = 8_000L

/** The run restarts at the step the audio jumped to: the step's progress starts again from zero. */
fun PlaybackController.seekTo(positionMs: Long) {
    stop()
}

/**
 * A play/pause button and the first commit's segmented bar (drawSegments): a segment a step, the shown one
 * filling over its length (durationMs). A step whose time runs out moves the pager on
 * to the next step.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun StepProgressIndicator(
    pagerState: PagerState,
    pageCount: Int,
    controller: PlaybackController,
    stepCount: Int,
    onPlay: () -> Unit,
    onPause: () -> Unit,
    durationMs: Long?,
) {
    val progress by (controller.progressStateView as StateFlow<Float>).collectAsState()
    val status by (controller.playbackStateView as StateFlow<PlaybackStatus>).collectAsState()
    val page = pagerState.settledPage
    // How far the run had got before it stopped (stop() resets the progress to zero).
    val reached = remember(controller) { floatArrayOf(0f) }
    if (progress > 0f) reached[0] = progress
    // Each step page starts its run; the intro and the last page have none.
    LaunchedEffect(page, durationMs) {
        reached[0] = 0f
        if (page in 1..stepCount) {
            controller.stop()
            controller.start(durationMs ?: DEFAULT_STEP_MS)
        } else {
            controller.stop()
        }
    }
    // A run that ran out (it had got to its end before it stopped) moves on to the next step; the last
    // step, which asks how helpful the tool was, stays (moving past it would leave the tool unrated).
    LaunchedEffect(status) {
        if (status == PlaybackStatus.STOPPED && reached[0] >= 0.9f && page in 1 until stepCount &&
            pagerState.canScrollForward && !pagerState.isScrollInProgress
        ) {
            reached[0] = 0f
            pagerState.animateScrollToPage(page + 1)
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        IconButton(onClick = {
            if (status == PlaybackStatus.PLAYING) {
                controller.pause()
                onPause()
            } else {
                controller.resume()
                onPlay()
            }
        }) {
            Icon(
                painter = painterResource(if (status == PlaybackStatus.PLAYING) R.drawable.ic_pause else R.drawable.ic_play),
                contentDescription = null,
                tint = AppTheme.colors.textPrimary,
            )
        }
        // The first commit's segmented bar: a segment a step, the shown step's one long and filling over its run,
        // the pager's swipe between two steps moving the length from one to the next.
        drawSegments(
            segments = stepCount,
            progress = (pagerState.currentPage + pagerState.currentPageOffsetFraction).coerceIn(0f, stepCount.toFloat()),
            currentProgress = { progress },
            modifier = Modifier,
        )
    }
}
