/*
 * Draws a video tool tile that fills the space it is given and takes part in a shared-element
 * transition through three keys: one for the container, one for the image and one for the title.
 * Each key is built from the item id, a ContentRole and the TOOLBOX origin. Taps and long presses
 * anywhere on the tile go to the two callbacks.
 */
package app.screens.toolbox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.sp
import app.screens.toolbox.HomeTool as CardTool
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import coil.compose.AsyncImage

private val ToolItemSize = DpSize(ToolItemWidth, ToolItemHeight)

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.VideoToolItem(
    toolItem: CardTool,
    modifier: Modifier,
    animatedContentScope: AnimatedContentScope,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    val id = toolItem.id
    val origin = ContentTrackingSection.TOOLBOX

    // clip comes before background and combinedClickable, so the fill and the press indication
    // stay inside the rounded corners. fillMaxSize takes the tile's size from the caller's
    // constraints.
    Box(
        modifier = modifier
            .sharedElement(
                rememberSharedContentState(ToolSharedKey(id, ContentRole.CONTAINER, origin)),
                animatedContentScope
            )
            .clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))
            .background(toolItem.background.brush, RoundedCornerShape(LocalAppDimens.current.cornerRadius))
            .fillMaxSize()
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        // The image uses sharedBounds instead of sharedElement, so its bounds are matched across
        // screens while the content on each side keeps its own enter and exit. With no alignment
        // set, it sits at the Box's top start. It takes 80% of the height, and the padding is
        // applied inside that share.
        AsyncImage(
            model = toolItem.image,
            contentDescription = null,
            modifier = Modifier
                .sharedBounds(
                    rememberSharedContentState(ToolSharedKey(id, ContentRole.IMAGE, origin)),
                    animatedContentScope
                )
                .fillMaxHeight(0.8f)
                .padding(LocalAppDimens.current.padding)
        )
        // The explicit 10.sp font size and equal 10.sp line height override the label style, so
        // wrapped title lines sit with no extra gap. The title is pinned to the bottom centre
        // above the theme padding.
        Text(
            toolItem.title,
            modifier = Modifier
                .sharedElement(
                    rememberSharedContentState(ToolSharedKey(id, ContentRole.TITLE, origin)),
                    animatedContentScope
                )
                .align(Alignment.BottomCenter)
                .padding(bottom = LocalAppDimens.current.padding),
            color = LocalAppColors.current.textPrimary,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            lineHeight = 10.sp,
            style = LocalAppTypography.current.label
        )
    }
}
