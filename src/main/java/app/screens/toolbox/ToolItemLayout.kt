/*
 * Renders one tool tile whose box is a shared element keyed by the item id, the CONTAINER role and
 * the TOOLBOX section, so it can animate to or from a matching key. The tile is sized first, then
 * painted with the item's theme brush, clipped and made clickable. A tap runs onSelect and a long
 * press runs scrollToTool. A fixed drawable sits in the centre and the title is pinned to the
 * bottom.
 */
package app.screens.toolbox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppDimensions
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.screens.toolbox.CyvaToTool
import coil.compose.AsyncImage

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.ToolItemLayoutContent(
    item: CyvaToTool,
    modifier: Modifier,
    animatedContentScope: AnimatedContentScope,
    onSelect: ToolSelectAction,
    scrollToTool: ScrollToToolAction
) {
    val id = item.id

    // Unlike sharedBounds, sharedElement treats the content on both sides as the same, so only
    // position and size animate. The size applied after it is the tile's resting size.
    val sizedModifier = modifier
        .sharedElement(
            state = rememberSharedContentState(
                key = ToolSharedKey(
                    toolTheme = id,
                    contentRole = ContentRole.CONTAINER,
                    trackingSection = ContentTrackingSection.TOOLBOX
                )
            ),
            animatedVisibilityScope = animatedContentScope
        )
        .size(width = itemWidth, height = itemHeight)
    val shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius)

    // The background is drawn with the rounded shape itself, and clip comes before
    // combinedClickable so the ripple also follows the rounded corners.
    Box(
        modifier = sizedModifier
            .background(brush = item.theme.brush, shape = shape)
            .clip(RoundedCornerShape(LocalAppDimensions.current.cornerRadius))
            .combinedClickable(
                onLongClick = scrollToTool,
                onClick = onSelect,
            ),
    ) {
        // Drawable resource shown behind the title
        AsyncImage(
            model = 2131232063,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(0.55f)
                .align(Alignment.Center),
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.Fit
        )
        // Filling the width and aligning to BottomCenter keeps the title against the bottom edge,
        // whatever its line count.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimensions.current.padding)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A blank customTitle, whether empty or whitespace only such as "  ", falls back to
            // title. Overflowing text is clipped rather than ellipsised.
            Text(
                text = if (item.customTitle.isBlank()) item.title else item.customTitle,
                modifier = Modifier.wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                style = toolTitleStyle()
            )
        }
    }
}
