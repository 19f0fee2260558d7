/*
 * Draws a video tool card whose thumbnail fills the card, with a bottom row holding the title and
 * an icon button. Tapping the card calls onClick with the item id. Tapping the icon calls
 * onLongClick with the item id. The selected flag changes only how the thumbnail is laid out:
 * selected cards show it full-bleed and cropped, while unselected cards fit it above a bottom gap.
 * All sizes, colors and typography come from the theme composition locals.
 */
package app.screens.toolbox

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.components.ToolIconButton
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.screens.toolbox.VideoTool
import coil.compose.AsyncImage
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToMoveVideoAction
import org.lanmenia.telviren.screens.home.tools.videoTools.VideoToolsViewModel.NavToVideoLandingAction

/**
 * Size given to the icon button in the card's bottom row.
 */
val itemSize = 40.dp

@Composable
fun renderItemCard(
    item: VideoTool,
    modifier: Modifier,
    selected: Boolean,
    onClick: NavToVideoLandingAction,
    onLongClick: NavToMoveVideoAction,
) {
    // The card's height comes from the theme and it fills the width it is given, and a tap
    // forwards only the item id.
    Card(
        onClick = { onClick(item.id) },
        modifier = modifier.height(LocalAppDimensions.current.videoCardHeight).fillMaxWidth(),
        shape = RoundedCornerShape(LocalAppDimensions.current.videoCardCornerRadius),
        colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.cardContainer),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalAppDimensions.current.cardElevation)
    ) {
        // The Box stacks the thumbnail and the bottom-aligned row, so the row draws over the
        // image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColorPalette.current.surface)
        ) {
            // Unselected cards leave room below the image for the title row.
            val imageModifier = if (!selected) {
                Modifier.padding(bottom = LocalAppDimensions.current.imageBottomPadding)
            } else {
                Modifier
            }
            // Crop fills the whole card when selected, while Inside fits the image inside the
            // padded area without cropping and never scales it up.
            AsyncImage(
                model = item.thumbnailUrl,
                contentDescription = null,
                modifier = imageModifier.fillMaxSize(),
                contentScale = if (selected) ContentScale.Crop else ContentScale.Inside
            )
            // The row is inset at the start by contentStartPadding and at the end and bottom by
            // itemSpacing, with itemSpacing also separating the title from the button.
            Row(
                modifier = Modifier
                    .padding(
                        start = LocalAppDimensions.current.contentStartPadding,
                        end = LocalAppDimensions.current.itemSpacing,
                        bottom = LocalAppDimensions.current.itemSpacing
                    )
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.itemSpacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1 with fill gives the title all width left over after the button, which
                // keeps the button at the row's end even for long titles.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f, fill = true),
                    color = LocalAppColorPalette.current.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    style = LocalAppTypography.current.cardTitle
                )
                // The icon button, not a long press on the card, is what calls onLongClick,
                // passing the item id.
                ToolIconButton(
                    iconRes = 2131232256,
                    tint = Color.Blue,
                    size = itemSize,
                    onClick = { onLongClick(item.id) }
                )
            }
        }
    }
}
