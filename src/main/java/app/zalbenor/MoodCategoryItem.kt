/*
 * Draws a tappable, slowly animated mood category button. A Canvas paints four overlapping circles
 * in the category gradient, three drifting around the centre and one fixed on it, and the category
 * label is laid over them. An infinite transition drives the drift. A random start angle, kept for
 * the life of the composition, puts the buttons out of step with one another. A tap fires haptic
 * feedback first and then reports the category through onClick.
 */
package app.zalbenor

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.theme.scaleDp as scaledDp
import app.theme.scaledFontSize as scaledSp
import app.util.LocalHapticFeedbackEnabled
import app.share.clickableComposed as tapClickable
import app.util.triggerHapticFeedback
import kotlin.math.cos
import kotlin.math.sin
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodCategoryItem {

    /**
     * categorySize is scaled by scaledDp before use; innerPadding serves as the label's scaled
     * font size and outerPadding as its unscaled line height.
     */
    val categorySize = 160.dp
    val innerPadding = 16.sp
    val outerPadding = 20.sp


    @Composable
    fun MoodCategoryButton(
        category: MoodCategory,
        modifier: Modifier = Modifier,
        showLabel: Boolean = true,
        spread: Float = 30f,
        onClick: (MoodCategory) -> Unit
    ) {
        val context = LocalContext.current
        val hapticEnabled = LocalHapticFeedbackEnabled.current

        val infiniteTransition = rememberInfiniteTransition(label = "Transition")
        val buttonSize = scaledDp(categorySize)

        val start = remember { Math.random() * 360 }
        // Sweeps linearly from 0 to 720 over 60 seconds and then runs back, so the motion never
        // jumps.
        val offsetDegrees by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 720f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 60000,
                    easing = LinearEasing,
                ),
                repeatMode = RepeatMode.Reverse
            ), label = "Rotation"
        )

        Box(modifier = modifier) {

            Canvas(
                modifier = modifier.size(buttonSize)
                    .tapClickable(true) {
                        triggerHapticFeedback(
                            context,
                            hapticEnabled
                        )
                        onClick(category)
                    }
                    .then(modifier)
            ) {

                // r is half the smaller of 95% of the width and 95% of the height; a 160 by 160
                // canvas gives r = 76.
                val sz = size.width * 0.95f
                val r = minOf(size.height * 0.95f, sz) / 2


                val center = Offset(size.width / 2, size.height / 2)
                // Each n is 120 degrees further round; n = 3 is drawn at the centre, so only three
                // circles move.
                for (n in 0..3) {

                    val n2 = 360f
                    val n3 = 3
                    val angleFraction = n2 / n3
                    val angle = n * angleFraction
                    val finalAngle = start + angle

                    // The divisor lies between n + 4 and n + 4.25, so each circle's centre sits
                    // just under r/(n+4) from the middle and pulses slightly. With r = 76 and n =
                    // 0, offsetDegrees 0 gives 19, while 44 gives about 17.9.
                    val radius = (r / ((offsetDegrees % 45) / 180f + (n + 4)))

                    val direction = if (n % 2 == 0) -1 else 1
                    // Degrees divided by spread go straight into cos and sin, which read radians.
                    // Even and odd circles turn in opposite directions.
                    val xOffset = cos((finalAngle + offsetDegrees) / spread * direction).toFloat() * radius
                    val yOffset = radius * sin((finalAngle + offsetDegrees) / spread * direction).toFloat()

                    val offset = Offset(size.width / 2 + xOffset, size.height / 2 + yOffset)

                    // Every circle has the full radius r; only its centre moves. Alpha rises with
                    // n: 0.7, about 0.78, about 0.87 and 0.95.
                    drawCircle(category.gradient, r, if (n == 3) center else offset, 0.7f + n / 12f)
                }

            }

            // The label is drawn after the canvas so it sits on top, in the palette's background
            // colour.
            if (showLabel) {
                Text(
                    text = stringResource(category.label),
                    modifier = modifier.align(Alignment.Center),
                    color = LocalAppColorPalette.current.background,
                    fontSize = scaledSp(innerPadding),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = outerPadding,
                    style = AppTypography.current.label
                )
            }
        }


    }

}
