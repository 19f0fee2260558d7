/*
 * Shows up to the first two moods of a list as icons; any further moods are ignored. The Canvas
 * overload paints each mood's still vector drawable over the whole canvas, the second on top of
 * the first. With no moods it paints a surface-coloured circle instead. MoodIconRow places the
 * icons in a Box, the first at top-start and the second at bottom-end, and reports taps on either
 * one. The Dp overload of MoodIcons only unwraps its sizes and forwards them to MoodIconRow.
 */
package app.zalbenor

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Horizontal padding in dp that MoodIconRow applies when it shows two moods and a spacing is
 * given.
 */
val iconGap = 43f

@Composable
fun MoodIcons(moods: List<Mood>, modifier: Modifier) {
    val backgroundColor = LocalAppColorPalette.current.surfaceA

    // Keyed on the list so the picks are redone only when a different list is passed; an empty or
    // one-item list gives null here or below.
    val firstMood = remember(moods) { moods.getOrNull(0) }
    val secondMood = remember(moods) { moods.getOrNull(1) }

    // A null painter means there is no mood to draw, and that null is what selects the placeholder
    // circle below.
    val firstIcon = firstMood?.let { rememberVectorPainter(ImageVector.vectorResource(it.stillDrawableRes())) }
    val secondIcon = secondMood?.let { rememberVectorPainter(ImageVector.vectorResource(it.stillDrawableRes())) }

    Canvas(modifier = modifier) {
        // Placeholder circle when there is no mood to show
        if (firstIcon == null) {
            // Uses drawCircle's defaults, so the circle is centred and its radius is half the
            // canvas's smaller side.
            drawCircle(color = backgroundColor)
        }
        firstIcon?.let { icon -> with(icon) { draw(size) } }
        secondIcon?.let { icon -> with(icon) { draw(size) } }
    }
}

@Composable
fun MoodIconRow(
    singleIconsize: Float,
    doubleIconsize: Float,
    listMood: List<Mood>,
    modifier: Modifier = Modifier,
    weight: Float? = null,
    spacing: Dp? = null,
    onTap: ((Mood) -> Unit)? = null
) {
    val firstMood  = remember(listMood) { listMood.getOrNull(0) }
    val secondMood = remember(listMood) { listMood.getOrNull(1) }

    // Two moods use the double icon size; a single mood uses the single size.
    val firstWidth  = remember(secondMood) { if (secondMood != null) doubleIconsize else singleIconsize }
    // This width sizes only the container; both images use firstWidth. For example, doubleIconsize
    // 20 gives icons 20 dp wide in a 30 dp box, so the two icons overlap diagonally.
    val secondWidth = remember(secondMood) { if (secondMood != null) 1.5f * doubleIconsize else singleIconsize }

    // Two moods with a spacing pad the container; otherwise it is sized to the icons.
    val baseModifier = remember(spacing, secondWidth, modifier, secondMood) {
        when {
            // With two moods and spacing 4.dp, the result is 43 dp of horizontal padding and 4 dp
            // of vertical padding, and no fixed width is set.
            spacing != null && secondMood != null -> modifier.padding(horizontal = iconGap.dp, vertical = spacing)
            else -> modifier.width(secondWidth.dp)
        }
    }

    // With an empty list the Box gets no children, so only this clipped surface-coloured circle
    // shows.
    val finalModifier = if (listMood.isEmpty()) {
        baseModifier.clip(CircleShape)
            .background(LocalAppColorPalette.current.surfaceA)
    } else {
        baseModifier
    }

    Box(
        modifier = finalModifier,
    ) {
        // Each icon is clickable; when onTap is null, tapping it does nothing.
        firstMood?.let { mood ->
            Image(
                painter = painterResource(mood.stillDrawableRes()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopStart).width(firstWidth.dp).clickableComposed(true) { onTap?.invoke(mood) }
            )
        }
        secondMood?.let { mood ->
            Image(
                painter = painterResource(mood.stillDrawableRes()),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomEnd).width(firstWidth.dp).clickableComposed(true) { onTap?.invoke(mood) }
            )
        }
    }
}

/** Mood icons sized in Dp: one mood at [singleIconSize], two overlapping at [doubleIconSize]; a tap reports the mood. */
@Composable
fun MoodIcons(
    singleIconSize: Dp,
    doubleIconSize: Dp,
    moods: List<Mood>,
    modifier: Modifier = Modifier,
    onMoodClick: ((Mood) -> Unit)? = null,
) {
    // The Dp values are passed as plain floats, and weight and spacing stay null, so MoodIconRow
    // always takes its fixed-width path here.
    MoodIconRow(singleIconSize.value, doubleIconSize.value, moods, modifier, onTap = onMoodClick)
}
