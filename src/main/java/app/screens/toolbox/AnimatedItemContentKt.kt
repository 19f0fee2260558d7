/*
 * Draws a fixed-size toolbox card for a GratefulMomentTool, with a cropped image from its first
 * moment and a centered title pinned to the bottom. The card box, the image and the title each
 * register shared content keyed by item id, a distinct ContentRole and the TOOLBOX section. This
 * lets an AnimatedContent transition morph each piece into the element with the same key on the
 * other side. It must run inside a SharedTransitionScope, with the AnimatedContentScope of that
 * transition passed in. Taps and long presses on the card go straight to the two callbacks.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.screens.toolbox.HomeTool.GratefulMomentTool
import app.tools.toolCardHeight
import app.tools.toolCardWidth
import coil.compose.AsyncImage

/**
 * Callers supply the transition's AnimatedContentScope, and the shape defaults to a rounded shape
 * with the theme's card corner radius.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.renderItemDetails(
    item: GratefulMomentTool,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier,
    shape: Shape = RoundedCornerShape(LocalAppDimensions.current.cardCornerRadius),
    fillWidth: Boolean = true,
    onClick: () -> Unit,
    onLongClick: () -> Unit
) {
    // Image of the first moment, or an empty model when there are none.
    val imageUrl = remember(item) { item.moments.firstOrNull()?.mediaUrl ?: "" }
    // The caller's modifier comes first, then the shared element, so the shared element tracks the
    // box after it is sized to toolCardWidth by toolCardHeight, filled with the surface color in
    // the shape and clipped. The clickable comes last, so it acts on the clipped card.
    Box(
        modifier = modifier
            .sharedElement(
                rememberSharedContentState(
                    ToolSharedKey(item.id, ContentRole.CONTAINER, ContentTrackingSection.TOOLBOX)
                ),
                animatedContentScope
            )
            .size(toolCardWidth, toolCardHeight)
            .background(SolidColor(LocalAppColorPalette.current.surface), shape)
            .clip(shape)
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        // Crop scales the image to cover the whole card, and the second clip keeps its corners in
        // the card's shape. Its own IMAGE key lets it animate apart from the CONTAINER.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .sharedElement(
                    rememberSharedContentState(
                        ToolSharedKey(item.id, ContentRole.IMAGE, ContentTrackingSection.TOOLBOX)
                    ),
                    animatedContentScope
                )
                .fillMaxSize()
                .clip(shape)
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )
        // The column spans the card width and sits at the bottom center, so the title lies over
        // the lower part of the image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimensions.current.contentPadding)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val title = item.title
            // sharedBounds, unlike sharedElement, only animates the title's bounds between the two
            // screens. A blank title is replaced by a formatted resource string that takes the
            // moment count, so three moments pass 3. Clip overflow cuts off text at the edge.
            Text(
                modifier = Modifier
                    .sharedBounds(
                        rememberSharedContentState(
                            ToolSharedKey(item.id, ContentRole.TITLE, ContentTrackingSection.TOOLBOX)
                        ),
                        animatedContentScope
                    )
                    .wrapContentHeight(),
                text = if (title.isBlank()) stringResource(2131820666, item.moments.size) else title,
                color = LocalAppColorPalette.current.textPrimary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                style = toolCardTitleStyle()
            )
        }
    }
}
