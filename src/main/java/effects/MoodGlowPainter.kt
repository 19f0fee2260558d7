package effects

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.mood.IconBadge

/**
 * The glow of a mood: its badge flower tinted with the badge colour. It fades in when [atEnd] turns true and out when
 * it turns false.
 */
@Composable
fun rememberMoodGlowPainter(badge: IconBadge, atEnd: Boolean): Painter {
    val flower = painterResource(badge.iconRes)
    val alpha by animateFloatAsState(if (atEnd) 1f else 0f, tween(500), label = "mood glow")
    val painter = remember(flower, badge.tint) { MoodGlowPainter(flower, ColorFilter.tint(badge.tint, BlendMode.SrcAtop)) }
    painter.glowAlpha = alpha
    return painter
}

private class MoodGlowPainter(private val flower: Painter, private val tint: ColorFilter) : Painter() {
    var glowAlpha by mutableFloatStateOf(0f)

    override val intrinsicSize get() = flower.intrinsicSize

    override fun DrawScope.onDraw() {
        with(flower) { draw(size, glowAlpha, tint) }
    }
}
