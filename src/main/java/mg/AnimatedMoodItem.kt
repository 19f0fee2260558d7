/*
 * Draws one mood as a gradient circle that slides and fades in, then a glow and a name-and-number
 * label that appear later. Both phases come from one shared progress value. fractionInRange turns
 * it into an enter fraction over the item's own window and a label fraction from the label start
 * up to 2500.
 */
package mg

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import app.zalbenor.accentColor
import effects.rememberMoodGlowPainter
import app.mood.MoodFactory
import app.async.fractionInRange
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography

/**
 * Side length of the mood circle; innerHeight below sizes the glow box and the label row.
 */
private val outerPadding = 20.dp
private val innerHeight = 36.dp

@Composable
fun AnimatedMoodItem(
    enterAnimationStartOffsetMillis: Long,
    enterAnimationLengthMillis: Long,
    labelAnimationStartOffsetMillis: Long,
    diameterOffsets: Offset,
    xyOffsets: Offset,
    progress: Float,
    mood: Mood,
    displayNumber: Int
) {
    // Scales both the slide shift and the circle's opacity. For example, an enter start of 200
    // with a length of 500 gives the window 200 to 700 on the 2500 timeline.
    val progressMotion = fractionInRange(
        enterAnimationStartOffsetMillis,
        enterAnimationStartOffsetMillis + enterAnimationLengthMillis,
        progress,
        2500L
    )
    // The label window always ends at 2500, so labels that start at different times all finish at
    // the end of the timeline.
    val labelsFade = fractionInRange(
        labelAnimationStartOffsetMillis,
        2500L,
        progress,
        2500L
    )

    val moodColors = MoodFactory
        .fromName(mood.name)
    val glowPainter = rememberMoodGlowPainter(moodColors, labelsFade > 0.5f)
    // The first offset puts the circle in its fixed slot. The second adds xyOffsets scaled by
    // progressMotion, so the shift grows with the enter fraction.
    val baseModifier = Modifier
        .size(outerPadding)
        .offset(diameterOffsets.x.dp, diameterOffsets.y.dp)
        .offset(
            (xyOffsets.x * progressMotion).dp,
            (xyOffsets.y * progressMotion).dp
        )
        .alpha(progressMotion)

    val moodModifier = baseModifier.background(
        brush = mood.moodCategory.gradient,
        shape = CircleShape,
    )

    Box(
        modifier = moodModifier
    )

    // Glow behind the circle while the labels fade in
    if (labelsFade > 0f) {
        // Unlike the circle, the glow box uses the full, unscaled xyOffsets. It is only composed
        // while the label fraction is above zero.
        Box(
            modifier = Modifier
                .size(innerHeight)
                .offset(
                    (diameterOffsets.x + xyOffsets.x).dp,
                    (diameterOffsets.y + xyOffsets.y).dp
                )
                .drawBehind {
                    with(glowPainter) { draw(size) }
                },
        )
    }

    // The row is pushed right by twice innerHeight plus padding so it clears the circle and glow.
    // Its app-background fill sits behind the text.
    Row(
        modifier = Modifier
            .height(innerHeight)
            .offset(
                innerHeight * 2 + (diameterOffsets.x + xyOffsets.x).dp + LocalAppDimens.current.paddingXLarge,
                (diameterOffsets.y + xyOffsets.y).dp
            )
            .alpha(labelsFade)
            .background(LocalAppColors.current.background)
            .padding(horizontal = LocalAppDimens.current.paddingXLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = mood.name,
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.monoLabel,
        )

        // The number takes the category's accent colour, while the name above uses the primary
        // text colour.
        Text(
            text = displayNumber.toString(),
            modifier = Modifier.padding(start = LocalAppDimens.current.paddingMedium),
            color = mood.moodCategory.accentColor(),
            style = LocalAppTypography.current.monoLabel,
        )
    }
}
