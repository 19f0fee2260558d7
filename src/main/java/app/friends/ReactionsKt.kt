/*
 * Draws friend reactions with Compose. ExtraReactionsSection shows an overlapping stack of
 * reaction images followed by a pill that counts all reactions, and ReactionItem shows one
 * reaction image beside a bubble holding its comment or, when there is none, the friend's name.
 * Both build each image URL by appending the reaction's imagePath to REACTION_IMAGE_BASEURL, and
 * pass null instead when the path is empty. ReactionSize and SmallPadding are shared sizing
 * values, and taps go to the caller's lambdas.
 */
package app.friends

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.data.converter.FriendReaction
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.MoodPalette
import org.lanmenia.telviren.R

/**
 * The prefix is joined to imagePath by plain string concatenation, with no separator added in
 * between.
 */
private const val REACTION_IMAGE_BASEURL = "https://storage.googleapis.com/app-bucket.example"

val SmallPadding = 6.dp

/**
 * Only trimmedExtraReactions are drawn as images, while the label counts extraReactions. A caller
 * passing 3 trimmed out of 12 reactions therefore shows 3 images and a count of 12. The whole box
 * is a single click target that invokes callbacks.
 */
@Composable
fun ExtraReactionsSection(
    extraReactions: List<FriendReaction>, trimmedExtraReactions: List<FriendReaction>,
    callbacks: () -> Unit
) {
    // IntrinsicSize.Min height lets the pill's fillMaxHeight match its tallest sibling instead of
    // stretching to the available space.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { callbacks.invoke() }
            .height(IntrinsicSize.Min)
            .padding(horizontal = AppDimensions.current.spacingLarge)
    ) {
        // Reaction avatars overlap, each shifted 17dp further to the right
        trimmedExtraReactions.forEachIndexed { index, reaction ->
            Box(
                modifier = Modifier
                    .size(ReactionSize)
                    .offset(x = (index * 17).dp)
                    .clip(CircleShape)
            ) {
                // The first argument is null here, while ReactionItem passes the reaction's emoji
                // in the same position.
                ReactionImage(
                    null,
                    model = if (reaction.imagePath.isNotEmpty())
                        Uri.parse(REACTION_IMAGE_BASEURL + reaction.imagePath)
                    else null,
                    crop = true,
                    sizeDp = ReactionSize
                )
            }
        }
        // The pill is drawn in the same Box as the avatars and is shifted sideways only at draw
        // time, so it does not change the Box's measured layout.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                // Moves the pill past the stacked avatars
                .graphicsLayer {
                    // The pill starts where the last avatar ends: that avatar's offset of
                    // lastIndex*17dp plus one ReactionSize. For 3 avatars this is 2*17+30 = 64dp.
                    // For an empty list lastIndex is -1, giving -17+30 = 13dp.
                    translationX = (trimmedExtraReactions.lastIndex * 17).dp.toPx() + ReactionSize.toPx()
                }
                .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
                .background(LocalAppColorPalette.current.surfaceB.copy(alpha = 0.95f))
                .padding(
                    start = AppDimensions.current.spacingSmall,
                    end = AppDimensions.current.spacingSmall + AppDimensions.current.spacingXSmall
                )
                .padding(vertical = AppDimensions.current.verticalPadding),
            horizontalArrangement = Arrangement.spacedBy(AppDimensions.current.rowGap),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painterResource(R.drawable.ic_reactions),
                contentDescription = null,
                tint = LocalAppColorPalette.current.primaryText
            )
            // The full extraReactions size is the format argument, not the trimmed count.
            Text(
                stringResource(R.string.see_all_reactions, extraReactions.size),
                color = LocalAppColorPalette.current.primaryText,
                style = LocalTypography.current.headlineMedium,
            )
        }
    }
}

/**
 * This is the diameter of each reaction image, and also the width term in the pill translation.
 */
val ReactionSize = 30.dp

/**
 * Selection swaps the bubble colours: black text on white when selected, white text on deep blue
 * otherwise.
 */
@Composable
fun ReactionItem(
    reaction: FriendReaction,
    selected: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textColor = if (selected) MoodPalette.Black else MoodPalette.White
    val bgColor = if (selected) MoodPalette.White else MoodPalette.BlueDeep
    val text = reaction.comment
    // With a comment, which can wrap to two lines, the image aligns to the row's top. Without one,
    // it is centred against the single name line.
    val verticalAlignment = if (text.isNotEmpty()) Alignment.Top else Alignment.CenterVertically

    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clickable { onClick() },
        verticalAlignment = verticalAlignment
    ) {
        // SmallPadding separates the image from the bubble, and the image is cropped to
        // ReactionSize.
        ReactionImage(
            reaction.emoji,
            model = if (reaction.imagePath.isNotEmpty())
                Uri.parse(REACTION_IMAGE_BASEURL + reaction.imagePath)
            else null,
            modifier = Modifier.padding(end = SmallPadding),
            crop = true,
            sizeDp = ReactionSize
        )

        // Because the outer row has IntrinsicSize.Min height, fillMaxHeight makes the bubble at
        // least as tall as the image, even when the text is shorter.
        Row(
            modifier = Modifier
                .fillMaxHeight()
                .clip(RoundedCornerShape(AppDimensions.current.cornerRadius))
                .background(bgColor)
                .padding(horizontal = AppDimensions.current.spacingSmall)
                .padding(vertical = AppDimensions.current.verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An empty comment falls back to the friend's name, shown in displayMedium with no
            // line limit.
            if (text.isNotEmpty()) {
                // Long comments are cut to two lines ending in an ellipsis.
                Text(
                    text = text,
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalTypography.current.headlineMedium,
                )
            } else {
                // textColor follows the selected state here as well.
                Text(
                    text = reaction.friendName,
                    color = textColor,
                    style = LocalTypography.current.displayMedium,
                )
            }
        }
    }
}
