/*
 * Builds the animated week-range card from one Animatable progress value, which runs from 0 to 1
 * once the intro is complete and the card is expanded. Every text and button reads that value to
 * time its own reveal or fade. Each element maps a slice of the progress to a local 0–1 fraction
 * with reverseLerpFraction. revealClip turns that fraction into a horizontal wipe by erasing the
 * unrevealed part in an offscreen layer, and FadeGraphicsLayer turns it into alpha. The texts and
 * button act either in the first quarter (0–0.25) or in the last 2% (0.98–1.0), and the
 * percentage, hint and button appear only while collapsed.
 */
package app.minotix

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.ui.buttons.Button
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.PagerScrollForwardAction
import theme.StringResources

val TitleFontSize = 84.sp
/**
 * Used as the date texts' lineHeight, which is below the 84sp TitleFontSize, so their wrapped
 * lines sit close together.
 */
val ScoreFontSize = 70.4.sp
val LabelFontSize = 14.5.sp

/**
 * In the shown code this is applied only as the percentage label's letter spacing.
 */
val DividerThickness = 0.29.sp
val MaxSlideOffset = 200f
val MinSlideOffset = 0f

@Composable
fun AnimatedContentLayer(modifier: Modifier, progress: () -> Float) {
    // The drawer is remembered per progress lambda, so passing a new lambda instance builds a new
    // drawer.
    Canvas(modifier, onDraw = remember(progress) { ProgressCanvasDrawer(progress) })
}


@Composable
fun WeekDateRangeContent(
    startWeekDateText: String,
    endWeekDateText: String,
    pagerScope: PagerScrollForwardAction,
    introAnimationComplete: () -> Boolean,
    isExpanded: Boolean,
    isVisible: Boolean
) {
    // Holds the single progress value for the whole card; it starts at 0, survives recomposition
    // and is read by every element below.
    val animatable = remember { Animatable(0F) }

    // Keyed on the current result of introAnimationComplete() plus both flags; when any key
    // changes, the running effect is cancelled and restarted, and animateTo continues from the
    // current value rather than from 0.
    LaunchedEffect(
        introAnimationComplete(),
        isExpanded,
        isVisible
    ) {

        // Only the expanded state with a finished intro animates; otherwise the progress stays
        // where it is.
        if(introAnimationComplete() && isExpanded) {

            animatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = 2000,
                    easing = FastOutSlowInEasing
                )
            )
        }
    }

        // Main column containing all animated sections
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = StringResources.dimensions.horizontalPadding),
            // Center text content
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

        // weight(1f) gives this box the column height left over after the lower box is measured;
        // its children overlap and are placed by align.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            // Drawn first, so the texts below paint over it.
            AnimatedContentLayer(Modifier.fillMaxWidth(), { animatable.value })

            // Revealed left to right only in the last 2% of progress; at 0.99 the left half is
            // visible.
            Text(
                text = startWeekDateText,
                modifier = Modifier
                    .revealClip(animatable.value, 0.98F, 1.0F, RevealDirection.RIGHT),
                color = StringResources.colors.textPrimary,
                fontSize = TitleFontSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                lineHeight = ScoreFontSize,
                maxLines = 2,
                style = StringResources.typography.displayLarge
            )

            // Wipes in over the first quarter, so it is fully shown by progress 0.25.
            Text(
                text = StringResources.string(R.string.insight),
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .revealClip(animatable.value, 0.0F, 0.25F, RevealDirection.RIGHT),
                color = StringResources.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Start,
                style = StringResources.typography.titleMedium
            )


            // The percentage shows only while collapsed; while visible it also fades out again at
            // the end.
            if (!isExpanded) {
                // Chained graphics layers multiply alpha: at progress 0.99 the fade-in gives 1 and
                // the fade-out 0.5, so the label sits at 0.5; at 0.1 it is 0.4 × 1.
                var percentModifier = Modifier
                    .graphicsLayer(FadeGraphicsLayer(0.0F, 0.25F, animatable.value, FadeDirection.FadeIn))
                if (isVisible) {
                    percentModifier = percentModifier
                        .graphicsLayer(FadeGraphicsLayer(0.98F, 1.0F, animatable.value, FadeDirection.FadeOut))
                }
                // toUInt truncates, so 0.999 reads as 99 %.
                Text(
                    // Progress runs from 0 to 1 and is shown as an unsigned whole percentage
                    text = (animatable.value * 100).toUInt().toString() + " %",
                    modifier = percentModifier.align(Alignment.CenterEnd),
                    color = StringResources.colors.textPrimary,
                    fontSize = LabelFontSize,
                    letterSpacing = DividerThickness,
                    textAlign = TextAlign.End,
                    style = StringResources.typography.labelMedium
                )
            }


            // The hint appears only when collapsed and visible, wiping in from the right edge in
            // the last 2%.
            if (!isExpanded && isVisible) {
                Text(
                    text = StringResources.string(R.string.tap_to_see_points),
                    modifier = Modifier
                        .revealClip(animatable.value, 0.98F, 1.0F, RevealDirection.LEFT)
                        .align(Alignment.CenterEnd),
                    color = StringResources.colors.textPrimary,
                    textAlign = TextAlign.End,
                    style = StringResources.typography.bodySmall
                )
            }

            // Anchored bottom right and revealed right to left, mirroring the start date.
            Text(
                text = endWeekDateText,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .revealClip(animatable.value, 0.98F, 1.0F, RevealDirection.LEFT),
                color = StringResources.colors.textPrimary,
                fontSize = TitleFontSize,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.End,
                lineHeight = ScoreFontSize,
                maxLines = 2,
                style = StringResources.typography.displayLarge
            )
        }

        // Unweighted, so it takes just its content's height beneath the date box.
        Box {
            // Fully visible only between progress 0.25 and 0.98; the two layers multiply, giving
            // 0.5 at both 0.125 and 0.99.
            Text(
                text = StringResources.string(R.string.this_week_are),
                modifier = Modifier
                    .align(Alignment.Center)
                    .graphicsLayer(FadeGraphicsLayer(0.0F, 0.25F, animatable.value, FadeDirection.FadeIn))
                    .graphicsLayer(FadeGraphicsLayer(0.98F, 1.0F, animatable.value, FadeDirection.FadeOut)),
                color = StringResources.colors.textSecondary,
                style = StringResources.typography.bodySmall
            )

            if (!isExpanded && isVisible) {
                Button(
                    text = StringResources.string(R.string.view_details),
                    onClick = {pagerScope.scrollForward() },
                    modifier = Modifier.graphicsLayer {
                        // Same curve as a FadeIn over 0.98–1.0, written inline: alpha is 0 until
                        // 0.98 and reaches 1 at progress 1.
                        alpha = reverseLerpFraction(0.98F, 1.0F, animatable.value)
                    }
                )
            }
        }
    }
}


/**
 * Maps value to its position between start and end, clamped to 0–1; with start 0.98 and end 1.0,
 * value 0.99 gives 0.5 and anything below 0.98 gives 0. Callers pass an end that differs from
 * start.
 */
fun reverseLerpFraction(start: Float, end: Float, value: Float): Float {
    return ((value - start) / (end - start)).coerceAtLeast(0f).coerceAtMost(1f)
}


/**
 * Draws the content, then erases the strip not yet revealed, so the visible width grows as
 * progress crosses startFraction–endFraction; the offscreen layer keeps the erase confined to this
 * element's own pixels instead of what lies beneath it.
 */
fun Modifier.revealClip(
    progress: Float,
    startFraction: Float,
    endFraction: Float,
    direction: RevealDirection
): Modifier = this
    .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
    .drawWithContent {
    val fraction = reverseLerpFraction(startFraction, endFraction, progress)

    // The content must be drawn before the erase, so the blend has pixels to remove.
    drawContent()

    val color = Color.Transparent

    // Erases the part of the content that is not revealed yet
    val clearSize = when (direction) {
        // With width 200 and fraction 0.25, RIGHT clears 150 px starting at x=50, leaving the left
        // 50 visible.
        RevealDirection.RIGHT -> size.copy(width = size.width - size.width * fraction)
        // LEFT clears the same width but starts at x=0, leaving the right 50 visible.
        RevealDirection.LEFT -> size.copy(width = size.width - size.width * fraction)
    }
    val topLeft = when (direction) {
        RevealDirection.RIGHT -> Offset(size.width * fraction, 0f)
        RevealDirection.LEFT -> Offset.Zero
    }

    // DstIn keeps the destination only where the source has alpha, so a transparent source clears
    // this rectangle of the content.
    drawRect(color = color, topLeft = topLeft, size = clearSize, blendMode = BlendMode.DstIn)
}
