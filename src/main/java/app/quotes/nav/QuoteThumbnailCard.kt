/*
 * Draws a small quote preview that can be tapped and that takes part in a shared-element
 * transition. The card registers its bounds under a key built from the quote id, the container
 * role and the toolbox origin, so a matching key in another animated destination animates between
 * the two. Inside a QuoteCardBackground that is given the gradient and alpha .3, a large opening
 * quotation mark in the accent color sits above up to four lines of bold quote text. A tap and a
 * long press go to two separate callbacks.
 */
package app.quotes.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.tools.toolCardHeight
import app.tools.toolCardWidth
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.theme.nonScaledSp
import app.toolitem.ToolSharedKey as SharedElementKey
import app.toolitem.ContentTrackingSection as SharedElementOrigin
import app.toolitem.ContentRole as SharedElementType

/**
 * This is the size of the opening quotation mark glyph.
 */
private val thumbnailIconSize = 35.sp

private val thumbnailFontSize = 10.sp

/**
 * The line height equals the font size, so wrapped lines sit close together and four lines take
 * about 40 sp.
 */
private val thumbnailLineHeight = 10.sp

/**
 * The negative vertical offset pulls the quote text 15 dp up toward the quotation mark.
 */
private val thumbnailOffset = (-15).dp

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.QuoteThumbnailCard(
    quoteId: String,
    quote: String,
    gradient: Brush,
    color: Color,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier,
    onQuoteAction: () -> Unit,
    onThumbnailAction: () -> Unit
) {
    // Modifier order matters here. sharedBounds comes first so it tracks the whole card. clip
    // comes before combinedClickable so the press indication stays inside the rounded corners.
    // size pins the card to the toolbox card dimensions. A long press runs onThumbnailAction, and
    // a plain tap runs onQuoteAction.
    QuoteCardBackground(
        gradient = gradient,
        modifier = modifier
            .sharedBounds(
                rememberSharedContentState(
                    key = SharedElementKey(quoteId, SharedElementType.CONTAINER, SharedElementOrigin.TOOLBOX)
                ),
                animatedVisibilityScope = animatedContentScope
            )
            .clip(RoundedCornerShape(LocalAppDimensions.current.cornerRadius))
            .size(toolCardWidth, toolCardHeight)
            .combinedClickable(
                onLongClick = onThumbnailAction,
                onClick = onQuoteAction
            ),
        alpha = .3f
    ) {
        // The column is centered in the background with large padding, and its children are
        // stacked from the top.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(LocalAppDimensions.current.paddingLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The mark takes the accent color, while the quote text below uses the theme's primary
            // text color.
            Text(
                text = "“",
                color = color,
                fontSize = thumbnailIconSize,
                style = LocalAppTypography.current.headlineLarge
            )

            // Only this text's font size passes through nonScaledSp; its line height and the
            // quotation mark use plain sp values. Text beyond four lines ends in an ellipsis.
            Text(
                modifier = Modifier.offset(y = thumbnailOffset),
                text = quote,
                color = LocalAppColors.current.primaryText,
                fontSize = thumbnailFontSize.nonScaledSp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                lineHeight = thumbnailLineHeight,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
                style = LocalAppTypography.current.captionMono
            )
        }
    }
}
