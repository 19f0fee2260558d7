/*
 * Draws the hero detail view for a HomeTool. For a VideoTool, the thumbnail fills the whole Box
 * behind the column. For any other tool, the thumbnail sits inside the column above the mood
 * label, title, description, Begin button and bookmark toggle. The container, image and title each
 * get a sharedElement keyed by ToolSharedKey (tool id, role, HERO section) within
 * animatedContentScope, except in inspection mode. The bookmark state is owned by the caller: the
 * toggle only reports the inverted value through onAddBookMark.
 */
package app.mood.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.zalbenor.MoodCategoryUtils
import app.screens.toolbox.HomeTool
import app.screens.toolbox.imageCacheKey
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppColorPalette as LocalMoodColors
import app.theme.LocalAppDimensions as LocalThemeDimens
import app.theme.MoodPalette
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import java.util.Locale

/**
 * Used as the font size of the whole mood label and of its styled name span.
 */
val ItemSpacing = 10.sp
/**
 * Sets the Begin button's height and both sides of the circular bookmark box, so the two controls
 * line up in the row.
 */
val ButtonSizeDp = 35.dp

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.DetailContent(
    toolItem: HomeTool,
    mood: Mood,
    modifier: Modifier = Modifier,
    isBookmarked: Boolean,
    animatedContentScope: AnimatedContentScope,
    onAddBookMark: (Boolean) -> Unit,
    onClickBegin: () -> Unit
) {
    // A bare Modifier that serves as the start of the shared-element and padding chains below.
    val noPadding = Modifier
    val caarouselModifier = modifier
    val context = LocalContext.current
    val colors = LocalMoodColors.current
    val dimens = LocalThemeDimens.current
    val typography = LocalAppTypography.current
    // Rebuilt only when the URL changes. Both caches use toolItem.imageCacheKey() rather than a
    // URL-derived key, so any request built with the same key reuses the same entry.
    val vcmp = remember(toolItem.thumbnail) {
        ImageRequest.Builder(context)
            .data(toolItem.thumbnail)
            .crossfade(true)
            .memoryCacheKey(toolItem.imageCacheKey())
            .diskCacheKey(toolItem.imageCacheKey())
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }
    // Video tools show shortDescription and all others show description. The value is recomputed
    // only when toolItem changes.
    val gradeScore = remember(toolItem) {
        if (toolItem is HomeTool.VideoTool) toolItem.shortDescription else toolItem.description
    }
    // Remembered with no keys, so the same gradient is reused across recompositions. It is drawn
    // over the column's background layers.
    val color = remember {
        Brush.verticalGradient(listOf(MoodPalette.GradientStart, MoodPalette.GradientEnd))
    }
    // Shared element transitions are skipped in previews
    val animated = if (LocalInspectionMode.current) noPadding else noPadding.sharedElement(rememberSharedContentState(ToolSharedKey(toolItem.id, ContentRole.CONTAINER, ContentTrackingSection.HERO)), animatedContentScope)
    // The shared element comes first in the chain, so the caller's modifier is applied inside the
    // transitioned bounds.
    val animiatedModifier = animated.then(caarouselModifier)
    Box(
        modifier = animiatedModifier
    ) {
        // For video tools the column sets no surface background. The full-size image therefore
        // stays visible beneath the gradient that the column draws.
        if (toolItem is HomeTool.VideoTool) {
            AsyncImage(
                model = vcmp,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .background(colors.background),
                contentScale = ContentScale.FillHeight
            )
        }
        Column(
            modifier = Modifier
                .then(if (toolItem !is HomeTool.VideoTool) Modifier.background(colors.surface) else Modifier)
                .drawBehind {
                    if (toolItem !is HomeTool.VideoTool) {
                        drawRect(toolItem.theme.brush)
                    }
                    drawRect(color)
                }
                .fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image takes weight(1f), so it fills whatever height remains after the label,
            // texts and buttons. For video tools a weighted Spacer takes that space instead, which
            // pushes the content to the bottom.
            if (toolItem !is HomeTool.VideoTool) {
                // Uses the IMAGE role, so this image transitions separately from the container and
                // the title.
                val imageshare = if (LocalInspectionMode.current) noPadding else noPadding.sharedElement(rememberSharedContentState(ToolSharedKey(toolItem.id, ContentRole.IMAGE, ContentTrackingSection.HERO)), animatedContentScope)
                // The two padding calls add up: spacingXLarge on every side, plus another
                // spacingLarge on top and bottom.
                AsyncImage(
                    model = vcmp,
                    contentDescription = null,
                    modifier = imageshare
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(dimens.spacingXLarge)
                        .padding(vertical = dimens.spacingLarge),
                    contentScale = ContentScale.Fit
                )
            } else {
                Spacer(Modifier.weight(1f))
            }
            MoodCategoryLabel(mood, Modifier.padding(vertical = dimens.spacingSmall))
            // Uses the TITLE role under the same id and HERO section. Only the matching title on
            // the other screen animates with it.
            val titlee = if (LocalInspectionMode.current) noPadding else noPadding.sharedElement(rememberSharedContentState(ToolSharedKey(toolItem.id, ContentRole.TITLE, ContentTrackingSection.HERO)), animatedContentScope)
            Text(
                text = toolItem.title,
                modifier = titlee.padding(horizontal = dimens.spacingXLarge),
                color = colors.content,
                textAlign = TextAlign.Center,
                style = typography.title
            )
            Spacer(Modifier.height(dimens.spacingMedium))
            // Drawn at half the alpha of the content color, so the description reads as secondary
            // to the title.
            Text(
                text = gradeScore,
                modifier = noPadding.padding(horizontal = dimens.spacingXLarge),
                color = colors.content.copy(alpha = 0.5f),
                textAlign = TextAlign.Center,
                style = typography.body
            )
            Spacer(Modifier.height(dimens.spacingMedium))
            Row(
                horizontalArrangement = Arrangement.spacedBy(dimens.spacingXSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Button(
                    onClick = onClickBegin,
                    modifier = Modifier.height(ButtonSizeDp)
                ) {
                    Text(text = stringResource(R.string.begin))
                }
                // Clip comes before clickable, so the ripple stays inside the circle. The border
                // is then drawn on the same circular shape.
                Box(
                    modifier = Modifier
                        .size(ButtonSizeDp)
                        .clip(CircleShape)
                        .clickable(onClick = {
                            onAddBookMark(isBookmarked.not())
                        })
                        .border(dimens.borderWidth, colors.content, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(if (isBookmarked) R.drawable.gradebookmarkyellow else R.drawable.gradebookmarknull),
                        contentDescription = null,
                        tint = colors.content
                    )
                }
            }
            Spacer(Modifier.height(dimens.spacingMedium))
        }
    }
}

/**
 * Shows a localized prefix and the mood's name in a pill-shaped outlined text. The name is colored
 * by MoodCategoryUtils.accentColor for the mood's category.
 */
@Composable
fun MoodCategoryLabel(
    mood: Mood,
    modifier: Modifier
) {
    val dimens = LocalThemeDimens.current
    val typography = LocalAppTypography.current
    // Prefix text followed by the mood name in its category color
    val label = buildAnnotatedString {
        // The prefix ends with a space and the span begins with one, so two spaces separate them.
        // Uppercasing with Locale.ROOT keeps the result the same on every device locale, so "calm"
        // becomes " CALM".
        append(stringResource(R.string.mood_label_prefix) + " ")
        // Only the name gets the category color. The prefix keeps the Text's caption style and
        // default color.
        withStyle(
            typography.caption.toSpanStyle().copy(
                color = MoodCategoryUtils.accentColor(mood.moodCategory),
                fontSize = ItemSpacing
            )
        ) {
            append(" " + mood.name.uppercase(Locale.ROOT))
        }
    }
    // The border is drawn before the padding, so the circle-shaped outline (content color at 30%
    // alpha) surrounds the padded text.
    Text(
        text = label,
        modifier = modifier
            .border(dimens.borderWidth, LocalMoodColors.current.content.copy(alpha = 0.3f), CircleShape)
            .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingXSmall),
        fontSize = ItemSpacing,
        style = typography.caption
    )
}
