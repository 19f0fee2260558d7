/*
 * Draws a count screen: a large number in the centre, a caption that fades in above it, and two
 * canvases of emotion icons that spread outward from the centre. The emotions are shuffled once
 * per list and their drawables are turned into painters. Each icon gets a random start distance, a
 * random direction and an outward travel distance, all worked out from the screen size. The icons
 * are split between two EmotionRing canvases that share one animated progress value, so all of
 * them move toward their full travel together.
 */
package app.zennolin

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.components.HeaderSpacer
import animation.reveal.FadeSlideReveal
import java.util.Collections
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.random.Random

private val FontSize = 175.sp
/**
 * Side of the square each icon is drawn in.
 */
private val RingRadius = 45.dp

/**
 * Composable that displays emotion bubbles in a ring formation
 */
@Composable
fun EmotionRing(
    emotions: List<Confetti>,
    rad: Float,
    modifier: Modifier,
) {
    val ringRadius = with(LocalDensity.current) { RingRadius.toPx() }

    Canvas(modifier = modifier) {
        emotions.forEach { emotion ->
            val emotionAngleInRadians = Math.toRadians(emotion.angle.toDouble()).toFloat()
            val startX = emotion.radius * cos(emotionAngleInRadians)
            val startY = emotion.radius * sin(emotionAngleInRadians)

            // Subtracting half the icon size centres each square icon, which is drawn from its
            // top-left corner, on its computed point.
            val centerX = center.x - ringRadius / 2f
            val centerY = center.y - ringRadius / 2f

            // Push outward along the angle by the animated radius progress
            val endX = centerX + startX + cos(emotionAngleInRadians) * emotion.suggestedRadius * rad
            // Example: radius 100, angle 0, suggestedRadius 200 and rad 0.5 put the icon 200 px
            // right of this origin; at rad 0 it sits at its start radius.
            val endY = centerY + startY + sin(emotionAngleInRadians) * emotion.suggestedRadius * rad

            translate(endX, endY) {
                with(emotion.painter) {
                    draw(Size(ringRadius, ringRadius))
                }
            }
        }
    }
}

/**
 * Complete emotion bubbles component with two rings
 */
@Composable
fun EmotionBubbles(
    index: Int,
    modifier: Modifier,
    emotions: List<CommonEmotionData>,
    anim: Boolean,
) {
    val scope = rememberCoroutineScope()

    // Get device screen size in pixels
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    val deviceScreenSize = with(density) {
        Size(configuration.screenWidthDp.dp.toPx(), configuration.screenHeightDp.dp.toPx())
    }

    // Shuffle emotions and convert to painters
    val shuffledEmotions = remember(emotions) {
        // toMutableList copies the list, so the caller's list is not reordered; the shuffle runs
        // again only when a different emotions list arrives.
        val shuffled = emotions.toMutableList()
            .also { Collections.shuffle(it) }
        shuffled.map { it.staticDrawable }
    }

    val painters = shuffledEmotions.map {
        painterResource(it)
    }

    // Remembered without a key, this keeps the width seen on first composition; start radii are
    // uniform in [0, maxRadius).
    val maxRadius = remember { deviceScreenSize.width / 4f }

    // Create bubbles with random sizes and angles
    val bubbles = remember(painters) {
        painters.map { painter ->
            val radius = Random.nextFloat() * maxRadius
            // Picks the top or bottom range with equal chance, then a uniform angle in degrees
            // inside it.
            val angleRange = listOf<AngleRange>(AngleRange.TopAngleRange.TOP, AngleRange.BottomAngleRange.BOTTOM).random(Random)
            val angle = Random.nextFloat() * (angleRange.endDegrees - angleRange.startDegrees) + angleRange.startDegrees
            // Extra outward travel, uniform in [0, half the screen width).
            val offset = Random.nextFloat() * (deviceScreenSize.width / 2f)
            val halfWidth = deviceScreenSize.width / 2f
            val halfHeight = deviceScreenSize.height / 2f

            // Distance from the center to the screen edge along the bubble's direction
            val x = cos(Math.toRadians(angle.toDouble())) * radius
            val y = sin(Math.toRadians(angle.toDouble())) * radius
            // Scaling the direction by scaleX puts it on a vertical screen edge, and scaling it by
            // scaleY puts it on a horizontal edge.
            val scaleX = deviceScreenSize.width / 2f / x
            val scaleY = deviceScreenSize.height / 2f / y
            val edgeX1 = abs(scaleX * x).toFloat()
            val edgeY1 = abs(scaleX * y).toFloat()
            val edgeX2 = abs(x * scaleY).toFloat()
            val edgeY2 = abs(scaleY * y).toFloat()
            // The vertical-edge hit is used when it falls inside the half height, otherwise the
            // horizontal one. Example: on a 1000 x 2000 screen with angle 45° and radius 100, the
            // vertical-edge point is (500, 500), inside 1000, so the distance is about 707.
            val distanceToEdge = if (edgeX1 == halfWidth && edgeY1 < halfHeight) {
                sqrt(edgeX1.pow(2) + edgeY1.pow(2))
            } else {
                sqrt(edgeX2.pow(2) + edgeY2.pow(2))
            }

            // suggestedRadius is the outward travel at full progress; with offset 200 the example
            // gives |100 − 707 + 200| ≈ 407 px.
            Confetti(
                painter = painter,
                radius = radius,
                angle = angle,
                suggestedRadius = abs(radius - distanceToEdge + offset)
            )
        }
    }

    // Split emotions into two groups
    val emotionsHalf1 = remember(bubbles) { bubbles.subList(0, bubbles.size / 2) }
    // These are views into bubbles; the first half holds size / 2 rounded down, so 5 bubbles split
    // 2 and 3.
    val emotionsHalf2 = remember(bubbles) { bubbles.subList(bubbles.size / 2, bubbles.size) }

    // Runs to 1 over 300 ms only when anim is set and painters exist; otherwise it runs back to 0,
    // pulling the icons to their start radii.
    val rad by animateFloatAsState(
        targetValue = if (anim && painters.isNotEmpty()) 1f else 0f,
        animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
        label = "animated radius progress",
    )

    // zIndex sets the drawing order: the caption is on top, the number and the second ring share 1
    // with the later-placed ring over the number, and the first ring sits beneath at 0.
    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(2f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HeaderSpacer()
            FadeSlideReveal(scope = scope) {
                Text(
                    text = stringResource(2131821903, index),
                    color = LocalAppColorPalette.current.accentEnd,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.bodyRegular,
                )
            }
        }

        val countStyle = LocalTypography.current.bodyRegular
        Text(
            text = index.toString(),
            modifier = Modifier
                .align(Alignment.Center)
                .zIndex(1f),
            color = LocalAppColorPalette.current.accentEnd,
            style = countStyle.copy(
                color = LocalAppColorPalette.current.accentEnd,
                fontSize = FontSize,
            ),
        )

        EmotionRing(
            emotions = emotionsHalf1,
            rad = rad,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(0f),
        )
        EmotionRing(
            emotions = emotionsHalf2,
            rad = rad,
            modifier = Modifier
                .fillMaxSize()
                .zIndex(1f),
        )
    }
}
