/*
 * Builds a clickable rounded card for one check-in whose background slowly cycles between the
 * color lists of its first and second mood categories. An infinite transition drives two animated
 * colors. BackgroundGradientDrawer reads these at draw time and paints them behind
 * MoodCardContent. Derived values are cached with remember keyed on details or the creation time,
 * so they are rebuilt only when those inputs change.
 */
package app.minotix

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.CardWidth
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.HeaderHeight
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.IconSize
import app.time.formatDateTime

val CardHeight = 76.dp

@Composable
fun MoodCheckInCard(
    details: CheckInAndDetails,
    label: String,
    modifier: Modifier,
    iconsModifier: Modifier = Modifier,
    onClicked: () -> Unit,
) {
    val checkIn = remember(details.checkIn) { details.checkIn }
    val mood = remember(details) { details.mood }
    val secondMood = remember(details) { details.secondMood }
    // This is recomputed whenever details change.
    val listMoods = remember(details) { details.listMoods }
    // The pattern ends in the AM/PM marker that MoodCardContent turns into lower case.
    val time = remember(checkIn.localCreatedAt) {
        formatDateTime(checkIn.localCreatedAt, "MMM dd, h:mm a")
    }
    // first() and last() are called on these lists below, so each must hold at least one color or
    // composition throws.
    val list1 = remember(details) { details.mood.moodCategory.colors }
    // Falls back to the first mood's colors when there is no second mood
    val list2 = remember(details) {
        details.secondMood
            ?.moodCategory
            ?.colors ?: list1
    }
    val transition = rememberInfiniteTransition(label = "backgroundTransition")
    // The start color moves from list1's first color to list2's over 4000 ms, then reverses,
    // giving an 8000 ms cycle. With no second mood both ends are equal and the color stays fixed.
    val startColorAnimation = transition.animateColor(
        initialValue = list1.first(),
        targetValue = list2.first(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Color animation for the start of the gradient",
    )
    // With a single-color list, first and last are the same, so the gradient is flat.
    val endColorAnimation = transition.animateColor(
        initialValue = list1.last(),
        targetValue = list2.last(),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 4000),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "Color animation for the end of the gradient",
    )
    // Keyed on the State objects rather than their values, so one drawer is kept and reads the
    // current colors on each frame.
    val backgroundDrawer = remember(startColorAnimation, endColorAnimation) {
        BackgroundGradientDrawer(startColorAnimation, endColorAnimation)
    }
    // Clip and shape use the same IconSize radius so the painted gradient stays inside the rounded
    // corners.
    Card(
        onClick = onClicked,
        modifier = modifier
            .size(
                width = CardWidth,
                height = HeaderHeight,
            )
            .clip(RoundedCornerShape(IconSize))
            .drawWithContent(backgroundDrawer),
        shape = RoundedCornerShape(IconSize),
    ) {
        // iconsModifier reaches only the mood icon square.
        MoodCardContent(
            modifier = iconsModifier,
            moods = listMoods,
            mood = mood,
            secondMood = secondMood,
            time = time,
            label = label,
        )
    }
}
