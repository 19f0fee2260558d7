/*
 * Draws one mood as a circular bubble in its category's accent color, with the mood's capitalized
 * name centered and an optional still icon drawn behind it. The caller drives progress from 0 to
 * 1: at 0 the bubble sits at maxSize with diameter finalSize, and at 1 it reaches the mood's
 * position and scaled size.
 */
package app.nux.moodanim

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.sp
import app.zalbenor.AnimatedMood
import app.zalbenor.MoodCategoryUtils
import app.zalbenor.MoodSelection
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.scaleColor
import app.theme.scaleDp

private val LargeTextSize = 15.sp

private val SmallTextSize = 14.sp

@Composable
fun DrawMoodBubble(
    entry: AnimatedMood,
    maxSize: DpOffset,
    progress: Float,
    finalSize: Dp,
    showIcon: Boolean
) {
    val originX = entry.position().width
    val originY = entry.position().height
    val constraints = entry.constraints

    // Moves from the start offset toward the mood's position as progress grows
    val offsets = when (constraints) {
        is MoodSelection.RightOnly -> DpOffset(
            maxSize.x - (originX + maxSize.x) * progress,
            maxSize.y - (originY + maxSize.y) * progress
        )

        else -> DpOffset(
            maxSize.x - (maxSize.x - originX) * progress,
            maxSize.y - (originY + maxSize.y) * progress
        )
    }

    // Diameter moves linearly from finalSize toward the scaled entry size; finalSize 200, scaled
    // size 80 and progress 0.25 give 170.
    val size = finalSize - (finalSize - entry.size.scaleDp()) * progress

    // The painter is resolved here during composition because painterResource is composable and
    // cannot be called inside the drawBehind lambda; when showIcon is false nothing is drawn
    // behind the text.
    val painter: Painter? = if (showIcon) {
        painterResource(entry.mood.stillDrawableRes())
    } else {
        null
    }

    Box(
        modifier = Modifier
            .size(size)
            .offset(offsets.x, offsets.y)
            .background(MoodCategoryUtils.accentColor(entry.mood.moodCategory), CircleShape)
            .drawBehind {
                painter?.let { with(it) { draw(this@drawBehind.size) } }
            },
        contentAlignment = Alignment.Center
    ) {
        val name = entry.mood.name.capitalize(Locale.current)

        // Only the large chip size keeps displaySmall's own font size; medium uses 15 sp and every
        // other size 14 sp, both passed through scaleColor.
        val style  = when (entry.size) {
            ChipOffsetLarge -> LocalAppTypography.current.displaySmall
            ChipOffsetMedium -> LocalAppTypography.current.displaySmall.copy(fontSize = LargeTextSize.scaleColor())
            else -> LocalAppTypography.current.displaySmall.copy(fontSize = SmallTextSize.scaleColor())
        }

        Text(
            text = name,
            color = LocalAppColorPalette.current.background,
            style = style
        )
    }
}
