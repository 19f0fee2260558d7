/*
 * Draws a pager's auto-advance row and ties it to a PlaybackController. A LaunchedEffect turns
 * each playback state into a callback or a one-page scroll, and taps on the round button call
 * start, pause or resume according to the controller's current state. The row, the button and the
 * label button are placed from pagerOffsetOf readings inside graphicsLayer and offset modifiers,
 * so they track pager scrolling as it happens. Segment progress reaches drawSegments through a
 * lambda.
 */
package app.playback

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.util.lerp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.lanmenia.telviren.R
import app.pager.pagerOffsetOf
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.scaleDp
import app.ui.buttons.Button
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch

val IndicatorSize = 40.dp
/**
 * Used as the icon's size inside the round button.
 */
val IndicatorPadding = 16.dp

/**
 * Progress indicator for a pager: a play/pause button that slides along with the first page,
 * a segmented progress bar and an optional label button that scrolls to the second page.
 * When the current item finishes, the pager advances to the next page.
 */
@Composable
fun AutoAdvancingIndicator(
    pagerState: PagerState,
    pageIndex: Int,
    progressBarController: PlaybackController,
    itemCount: Int,
    showLabel: Boolean = true,
    onPhaseOne: () -> Unit,
    onPhaseTwo: () -> Unit,
    delayMillis: Long? = null
) {
    val scope = rememberCoroutineScope()
    // Both flows are collected with lifecycle awareness, so the values stop updating while the
    // lifecycle is below its active state.
    val state by progressBarController.playbackStateView.collectAsStateWithLifecycle()
    val progress by progressBarController.progressStateView.collectAsStateWithLifecycle()
    val dimens = LocalAppDimensions.current
    val byteGap = dimens.gap
    val screen = Size(
        LocalConfiguration.current.screenWidthDp.toFloat(),
        LocalConfiguration.current.screenHeightDp.toFloat()
    )
    val railWidth = dimens.edge
    val rowHeight = dimens.indicatorHeight.scaleDp

    // Restarts on every state change. ADVANCE scrolls only when canScrollForward is true, so on
    // the last page nothing happens.
    LaunchedEffect(state) {
        when (state) {
            // onPhaseOne runs only when delayMillis is non-null. Its value is never read here.
            PlaybackState.PHASE_ONE -> delayMillis?.let { onPhaseOne() }
            PlaybackState.PHASE_TWO -> onPhaseTwo()
            PlaybackState.ADVANCE -> if (pagerState.canScrollForward) {
                pagerState.scrollToPage(pagerState.currentPage + 1)
            }
            PlaybackState.IDLE -> Unit
        }
    }

    // Total width of the progress row; each part is truncated to whole dp before summing.
    val rinkWidth = remember(itemCount) {
        // For example, a part worth 7.5dp counts as 7dp. The remember key is only itemCount, so
        // later changes to byteGap or railWidth keep the old total.
        listOf(
            SegmentInset,
            (SegmentWidth + byteGap) * itemCount,
            2 * byteGap,
            railWidth
        ).sumOf { it.value.toInt() }.dp
    }

    Box(
        modifier = Modifier
            .fillMaxWidth(0.1f + 0.9f)
            .height(rowHeight)
            .graphicsLayer {
                // The fraction is 1 minus the clamped magnitude of page pageIndex - 1's offset. At
                // offset 0 the row is shifted one screen width left. At 0.25 it is shifted three
                // quarters of that. At 1 or more it stays in place.
                val shift = -screen.width.dp.toPx()
                translationX = lerp(
                    0f,
                    shift,
                    1 - pagerOffsetOf(pagerState, pageIndex - 1).absoluteValue.coerceAtMost(1f)
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        val halfScreen = (screen.width / 2f).dp
        // Example: on a 400dp-wide screen with page 0's offset at 0.5, the shift is 100dp. The
        // button then sits left of the row's centre by IndicatorSize plus half of rinkWidth.
        val buttonShift = pagerOffsetOf(pagerState, 0).coerceAtMost(1f) * halfScreen
        Box(
            modifier = Modifier
                .offset(x = buttonShift - IndicatorSize - rinkWidth / 2)
                .size(IndicatorSize)
                .background(LocalAppColorPalette.current.surface, CircleShape)
                .clip(CircleShape)
                .clickable {
                    // Reads playbackState.value at tap time rather than the collected state.
                    // ADVANCE restarts the same way IDLE does.
                    when (progressBarController.playbackState.value) {
                        PlaybackState.IDLE -> progressBarController.start(null)
                        PlaybackState.PHASE_ONE -> progressBarController.pause()
                        PlaybackState.PHASE_TWO -> progressBarController.resume()
                        PlaybackState.ADVANCE -> progressBarController.start(null)
                    }
                }
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.Center
        ) {
            // The painter and description are picked from the collected state. PHASE_TWO and
            // ADVANCE reuse IDLE's resources.
            Icon(
                painter = painterResource(
                    when (state) {
                        PlaybackState.IDLE -> 2131232184
                        PlaybackState.PHASE_ONE -> 2131232157
                        else -> 2131232184
                    }
                ),
                contentDescription = stringResource(
                    when (state) {
                        PlaybackState.IDLE -> 2131821531
                        PlaybackState.PHASE_ONE -> 2131821529
                        else -> 2131821531
                    }
                ),
                modifier = Modifier.size(IndicatorPadding),
                tint = LocalAppColorPalette.current.onSurface
            )
        }
        drawSegments(
            itemCount,
            pagerState.currentPage + 1f + pagerOffsetOf(pagerState, pagerState.currentPage + 1),
            { progress },
            Modifier.align(Alignment.Center)
        )
        if (showLabel) {
            Button(
                text = stringResource(R.string.label_auto_advance_pictures),
                onClick = { scope.launch { pagerState.scrollToPage(1) } },
                modifier = Modifier.graphicsLayer {
                    val offset = pagerOffsetOf(pagerState, 0)
                    // Shrinks from 1 to 0 as page 0's offset goes from 0 to 1. At offset 0.5 the
                    // scale is 0.5, and the translation is half of (rinkWidth/2 − 4 gaps) to the
                    // left.
                    val scale = (1 - offset).coerceAtLeast(0f).coerceAtMost(1f)
                    scaleX = scale
                    scaleY = scale
                    translationX = -((rinkWidth.toPx() / 2f - byteGap.toPx() * 4) * offset)
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = LocalAppColorPalette.current.primary.copy(
                        alpha = (1f - pagerOffsetOf(pagerState, 0)).coerceAtLeast(0f).coerceAtMost(1f)
                    )
                )
            )
        }
    }
}
