/*
 * Draws one toolbox tile that takes part in a shared-element transition: a rounded, clickable box
 * holding a cached image with a title at the bottom centre. The container and the title each get a
 * ToolSharedKey built from the item id, a ContentRole and the TOOLBOX origin, so the screen being
 * animated to must use the same keys for the parts to be matched. Whether the item is a
 * FullBleedTool decides the tile's look, and the image cache key comes from itemKey.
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import coil.compose.AsyncImage
import coil.request.ImageRequest

val ToolboxItemSize = 250.dp

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.AnimatedToolContent(
    item: HomeTool,
    modifier: Modifier,
    animatedContentScope: AnimatedContentScope,
    textStyle: TextStyle,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // A FullBleedTool replaces the item's brush with the palette's secondary background colour and
    // makes the image fill the whole tile, cropped. Other items get a fitted image at 0.8 of the
    // size, centred, which leaves a tenth of the width and height free on each side.
    // remember(item) recomputes this only when a different item is passed.
    val selected = remember(item) { item is FullBleedTool }
    // itemKey gives image.toString() for a VideoTool and hashCode().toString() for any other item,
    // so items that yield equal keys share one cache entry.
    val key = remember(item) { item.itemKey() }
    val origin = ContentTrackingSection.TOOLBOX

    // clip comes before background and combinedClickable, so both the fill and the press
    // indication are cut to the rounded corners.
    Box(
        modifier = modifier
            .sharedElement(
                rememberSharedContentState(ToolSharedKey(item.id, ContentRole.CONTAINER, origin)),
                animatedContentScope
            )
            .size(ToolItemWidth, ToolItemHeight)
            .clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))
            .background(
                if (selected)
                    SolidColor(LocalAppColors.current.backgroundSecondary)
                else
                    item.background.brush,
                RoundedCornerShape(LocalAppDimens.current.cornerRadius)
            )
            .combinedClickable(onLongClick = onLongClick, onClick = onClick)
    ) {
        // The same key is used for the memory and the disk cache
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.image)
                .crossfade(true)
                .memoryCacheKey(key)
                .diskCacheKey(key)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize(if (selected) 1.0f else 0.8f)
                .align(Alignment.Center),
            contentScale = if (selected) ContentScale.Crop else ContentScale.Fit
        )

        // The column spans the full width and is aligned to the bottom of the box, so the title
        // sits above the theme padding at the tile's lower edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.padding)
                .align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // TextOverflow.Clip cuts titles that exceed the space instead of ending them with an
            // ellipsis. The TITLE key lets the text animate separately from the container.
            Text(
                item.title,
                modifier = Modifier
                    .sharedElement(
                        rememberSharedContentState(ToolSharedKey(item.id, ContentRole.TITLE, origin)),
                        animatedContentScope
                    )
                    .wrapContentHeight(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Clip,
                style = toolTitleStyle()
            )
        }
    }
}
