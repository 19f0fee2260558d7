package stories

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/**
 * The timer of a story page: [progress] runs from 0 to 1 over [durationMillis] while running.
 * [start] (re)starts it from the given progress (null: from the beginning), [pause] holds it.
 */
@Stable
class StoryTimer(val durationMillis: Long) {
    internal val progress = Animatable(0f)
    internal var running by mutableStateOf(false)
    internal var startFrom by mutableStateOf(0f)
    internal var generation by mutableStateOf(0)

    fun start(from: Float?) {
        startFrom = from ?: 0f
        running = true
        generation++
    }

    fun pause() {
        running = false
    }

    /** Continues from where [pause] left off. */
    fun resume() = start(progress.value)
}

@Composable
fun rememberStoryTimer(durationMillis: Long): StoryTimer = remember(durationMillis) { StoryTimer(durationMillis) }

/**
 * One segment per story page ([pageCount] pages, the intro page 0 has none): pages before the
 * current one are full, the current one fills with [timer], later ones are empty. When the timer
 * completes, the pager moves on to the next page. Pressing on the bar holds the story
 * ([onPress]), releasing lets it go on ([onRelease]).
 */
@Composable
fun StoryProgressIndicator(
    pagerState: PagerState,
    pageCount: Int,
    timer: StoryTimer,
    storyPageCount: Int,
    paused: Boolean,
    onPress: () -> Unit,
    onRelease: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val page = pagerState.currentPage
    LaunchedEffect(timer.generation, timer.running, paused, page) {
        if (!timer.running || paused) {
            timer.progress.stop()
            return@LaunchedEffect
        }
        timer.progress.snapTo(timer.startFrom)
        val remaining = ((1f - timer.startFrom) * timer.durationMillis).toInt().coerceAtLeast(0)
        timer.progress.animateTo(1f, tween(remaining, easing = LinearEasing))
        // Only the story pages advance by themselves; the pages after them wait for the user.
        if (page in 1 until storyPageCount) pagerState.animateScrollToPage(page + 1)
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .pointerInput(Unit) {
                detectTapGestures(onPress = {
                    onPress()
                    tryAwaitRelease()
                    onRelease()
                })
            },
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        for (segment in 1 until pageCount) {
            val fill = when {
                segment < page -> 1f
                segment == page -> timer.progress.value
                else -> 0f
            }
            Box(
                Modifier
                    .weight(1f)
                    .height(3.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(Color.White.copy(alpha = 0.3f)),
            ) {
                Box(Modifier.fillMaxHeight().fillMaxWidth(fill).background(Color.White))
            }
        }
    }
}
