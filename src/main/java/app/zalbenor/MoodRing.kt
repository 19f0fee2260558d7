/*
 * Draws a circular ring that fills in proportion to how many of slotCount slots have check-ins.
 * The ring is coloured by a sweep gradient built from the mood categories. The check-ins are
 * reversed, and each one adds several colour stops. Each empty slot adds four black stops. The
 * fill animates toward its target whenever the list changes. An empty list with spinWhenEmpty set
 * shows a slowly rotating half-ring pulse instead.
 */
package app.zalbenor

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Side length of the ring in dp; lineWidth and radius below are derived from it.
 */
val ringSize = 40f

@Composable
fun MoodRing(
    checkIns: List<CheckInAndDetails>,
    slotCount: Int,
    modifier: Modifier,
    color: Color? = LocalAppColorPalette.current.surfaceA, extraColor: Long,
    spinWhenEmpty: Boolean = false,
) {
    val fallbackGray = LocalAppColorPalette.current.surfaceA

    // Reversed so each check-in's "previous" entry is the one that comes before it in this
    // reversed order.
    val orderedCheckIns = checkIns.reversed()
    val colors = remember(checkIns) {
        orderedCheckIns.mapIndexed { index, details ->
            val previous    = orderedCheckIns.getOrNull(index - 1)
            // The previous check-in's second mood wins over its first when comparing categories.
            val previousSecond = previous?.secondMood
            val previousCat = previousSecond?.moodCategory ?: previous?.mood?.moodCategory
            val current    = details.mood.moodCategory
            val currentSecondCat = details.secondMood?.moodCategory
            
            // Same category in a row: the run is flattened to copies of that category's last
            // colour, using the second mood's category if the current check-in has one. Three
            // colours give six identical stops.
            if (previousCat == current) {
                val catColors = (currentSecondCat ?: current).colors
                List(catColors.size * 2) { catColors.last() }
            } else {
                if (currentSecondCat != null) {
                    current.colors + currentSecondCat.colors
                } else {
                    val c = current.colors
                    // A single mood doubles each of its first three colours, for six stops, so
                    // that category needs at least three colours.
                    listOf(c[0], c[0], c[1], c[1], c[2], c[2])
                }
            }
        }.flatten()
    }

    val progress = remember { Animatable(0f) }

    // Recomputed when checkIns or spinWhenEmpty changes.
    val shouldPulse = remember(checkIns, spinWhenEmpty) { checkIns.isEmpty() && spinWhenEmpty }

    // Animate progress to the filled share of slots whenever checkIns changes
    LaunchedEffect(checkIns) {
        // For example, 3 check-ins in 4 slots give 0.75, a 270° arc; more check-ins than slots are
        // capped at 1.
        val target = minOf(1f, checkIns.size / slotCount.toFloat())
        progress.animateTo(target, animationSpec = tween(1000, easing = FastOutSlowInEasing))
    }

    // Spins continuously while pulsing; stays at 0 otherwise.
    val infiniteTransition = rememberInfiniteTransition()
    // While not pulsing, the target equals the start, so the angle stays 0.
    val angle by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = if (shouldPulse) 360f else 0f,
        animationSpec = infiniteRepeatable(tween(10_000, easing = LinearEasing))
    )

    Canvas(
        modifier = modifier
            .size(ringSize.dp)
            .rotate(angle + -96f)
    ) {
        // At 40 dp the stroke is 4 dp wide and the radius is 20 dp.
        val lineWidth = size.minDimension * 0.1f
        val radius    = size.minDimension / 2f
        val diameter  = radius * 2f
        val centre    = center

        val arcStyle = Stroke(width = lineWidth, cap = StrokeCap.Round)

        // Colour list filled to match slot count
        val filledColors: List<Color> = if (checkIns.size >= slotCount) {
            // A full ring gets the background colour as its first stop, or transparent when color
            // is null.
            listOf(color ?: Color.Transparent) + colors
        } else {
            val colorList = colors.toMutableList()
            // The sweep gradient spreads every stop evenly around the full circle, so the black
            // padding takes up the part of the circle after the coloured stops. The filled arc
            // then shows only its first progress share of that gradient.
            repeat(slotCount - checkIns.size) {
                colorList.add(Color.Black)
                colorList.add(Color.Black)
                colorList.add(Color.Black)
                colorList.add(Color.Black)
            }
            colorList
        }

        // Background ring
        if (shouldPulse) {
            // Half ring fading in and out of the gray colour
            val g = fallbackGray
            // Starts transparent, reaches full gray midway around and returns to transparent.
            val backgroundPulse = Brush.sweepGradient(
                colors = listOf(g.copy(alpha = 0f), g, g.copy(alpha = 0f)),
                center = centre
            )
            drawArc(
                brush       = backgroundPulse,
                startAngle  = 0f,
                sweepAngle  = 180f,
                useCenter   = false,
                topLeft     = Offset.Zero,
                size        = Size(diameter, diameter),
                style       = arcStyle
            )
        } else if (color != null) {
            // Full-circle track that sits under the filled arc.
            drawArc(
                color      = color,
                startAngle = 0f,
                sweepAngle = 360f,
                useCenter  = false,
                topLeft    = Offset.Zero,
                size       = Size(diameter, diameter),
                style      = arcStyle
            )
        }

        // Filled arc — sweep gradient from first to last colour
        drawArc(
            brush      = Brush.sweepGradient(colors = filledColors, center = centre),
            startAngle = 6f,
            sweepAngle = 360f * progress.value,
            useCenter  = false,
            topLeft    = Offset.Zero,
            size       = Size(diameter, diameter),
            style      = arcStyle
        )

        // End-cap fade circle — only drawn when the ring is nearly complete (>= 98%)
        if (progress.value >= 0.98f) {
            // Places a round cap at the canvas's 0° point, 6° before the arc's start, once the
            // ring is at least 98% full. It fades vertically from transparent to the last colour
            // stop.
            val capRadius   = lineWidth / 2f
            val capCenter   = Offset(diameter, radius)
            val lastColor   = filledColors.last()
            val fadeBrush   = Brush.verticalGradient(
                colors = listOf(lastColor.copy(alpha = 0f), lastColor),
                startY = capCenter.y - capRadius / 2f,
                endY = capCenter.y
            )
            drawCircle(brush = fadeBrush, radius = capRadius, center = capCenter)
        }
    }
}
