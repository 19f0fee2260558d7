/*
 * Draws one share-visibility option as a fixed-height clickable card with a caption beneath it,
 * colored from the check-in's first mood. The card body is passed on to CheckInCardContent, along
 * with the color holder, the first two moods and the photo flag computed here. When isSuccess is
 * true, the border and caption use the mood accent (or primary when there is no accent) and the
 * caption is bold. Otherwise the border uses the outline color and the caption a 65% alpha
 * primary.
 */
package app.checkin.share

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalbenor.MoodCategoryUtils
import app.theme.AppTheme
import app.share.clickableComposed as noRippleClickable
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Only the Card carries the click modifier, so taps on the caption below it do nothing.
 */
@Composable
fun CheckInCard(
    checkIn: CheckIn?,
    modifier: Modifier,
    shareVisibility: ShareVisibility,
    moodsForCheckin: List<Mood>,
    isSuccess: Boolean,
    onClick: () -> Unit
) {
    // Example: with moods [A], the first slot holds A and the second is null; an empty list leaves
    // both null.
    val checkInMood1 = moodsForCheckin.firstOrNull()
    val checkInMood2 = moodsForCheckin.getOrNull(1)

    // Recomputed only when the check-in instance changes; a null check-in, a null photoUri or a
    // blank one all count as no image.
    val hasImage = remember(checkIn) {
        checkIn?.photoUri?.let { !it.isBlank() } ?: false
    }

    // Accent color of the first mood's category, or null when there is none
    val cardColor = remember(moodsForCheckin) {
        // Held as state so CheckInCardContent receives the same holder that the border and caption
        // read; a new mood list instance replaces it.
        mutableStateOf(
            moodsForCheckin.firstOrNull()?.moodCategory?.let {
                MoodCategoryUtils.accentColor(it)
            }
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight)
                .noRippleClickable(true) { onClick() },
            shape = RoundedCornerShape(AppTheme.dimensions.cornerRadius),
            colors = CardDefaults.cardColors(
                containerColor = AppTheme.colors.surface,
                contentColor = AppTheme.colors.onSurface,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = AppTheme.dimensions.elevation),
            border = BorderStroke(
                AppTheme.dimensions.borderWidth,
                if (isSuccess) cardColor.value ?: AppTheme.colors.primary else AppTheme.colors.outline,
            ),
        ) {
            CheckInCardContent(
                cardColor,
                shareVisibility,
                moodsForCheckin,
                checkIn,
                checkInMood1,
                checkInMood2,
                isSuccess,
                hasImage,
            )
        }
        Text(
            text = stringResource(shareVisibility.titleRes),
            color = if (isSuccess) {
                // Falls back to primary when the list is empty or the first mood has no category.
                cardColor.value ?: AppTheme.colors.primary
            } else {
                // A non-success option keeps the primary hue but dims it to 65% alpha.
                AppTheme.colors.primary.copy(alpha = 0.65f)
            },
            fontWeight = if (isSuccess) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
    }
}

val smallPadding = 8.sp
val largePadding = 9.sp
/**
 * Every card gets this height regardless of content.
 */
val cardHeight = 155.dp
