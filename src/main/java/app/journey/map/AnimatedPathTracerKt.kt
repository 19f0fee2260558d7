/*
 * Draws a line through a list of offsets by handing a point count to PathTracer, either all at
 * once or animated. The animated variant keeps a remembered transition state that starts at 0 and
 * is retargeted to pointCount on each recomposition. It then tweens the drawn count over four
 * seconds and passes it to PathTracer with the palette's accent color.
 */
package app.journey.map

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateInt
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import app.theme.LocalAppColorPalette

@Composable
fun AnimatedPathTracer(points: List<Offset>, pointCount: Int) {
    AnimatedPathTracerContent(points = points, pointCount = pointCount)
}

@Composable
fun DefaultPathTracer(points: List<Offset>) {
    // Draws every point at once in PathTracer's default color.
    PathTracer(points, points.size)
}

@Composable
fun AnimatedPathTracerContent(points: List<Offset>, pointCount: Int) {
    // Animation states, initially 0, which maps to 2 points
    val transitionState = remember {
        MutableTransitionState(0)
    }

    // Update the state so that we always animate from
    // 2, and to the most recent number of points
    transitionState.targetState = pointCount

    val transition = updateTransition(transitionState = transitionState, label = "transition")

    val count by transition.animateInt(
        transitionSpec = {
            tween(durationMillis = 4000)
        }, label = ""
    ) {
        // State 0 maps to 2 and any other state maps to the current pointCount, so a pointCount of
        // 10 animates the drawn count from 2 up to 10.
        if (it == 0) 2 else pointCount
    }

    PathTracer(points, count, LocalAppColorPalette.current.accentStart)
}
