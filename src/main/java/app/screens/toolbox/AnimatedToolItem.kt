/*
 * Draws one tool as a tappable outlined card inside a shared transition. It registers its bounds
 * under a ToolSharedKey built from the item id, the CONTAINER role and the TOOLBOX section, so
 * content with a matching key in the same AnimatedContentScope can animate to or from this card. A
 * tap runs onClick and a long press runs scrollToTool. The image and title inside come from
 * ImageTitleCardContent, which gets the same scope.
 */
package app.screens.toolbox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.screens.toolbox.ZendaRix

val ToolItemPadding = 10.sp
val ToolItemSpacing = 10.sp

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun SharedTransitionScope.AnimatedToolItemContent(
    item: ZendaRix,
    animatedContentScope: AnimatedContentScope,
    modifier: Modifier,
    onClick: () -> Unit,
    scrollToTool: () -> Unit
) {
    val id = item.id

    // Clip comes before combinedClickable so the press ripple stays inside the rounded corners,
    // while the card's own shape draws its outline and fill. The container colour is the palette
    // colour at 10% alpha, so the background shows through.
    OutlinedCard(
        modifier = modifier
            .sharedBounds(
                sharedContentState = rememberSharedContentState(
                    key =
                        ToolSharedKey(
                            id = id,
                            element = ContentRole.CONTAINER,
                            origin = ContentTrackingSection.TOOLBOX
                        )
                ),
                animatedVisibilityScope = animatedContentScope
            )
            .size(width = ToolItemWidth, height = ToolItemHeight)
            .clip(RoundedCornerShape(LocalAppDimensions.current.cornerRadius))
            .combinedClickable(
                onLongClick = scrollToTool,
                onClick = onClick,
            ),
        shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius),
        colors = CardDefaults.outlinedCardColors(
            containerColor = LocalAppColors.current.container.copy(alpha = 0.1f)
        ),
    ) {
        ImageTitleCardContent(
            item = item,
            animatedContentScope = animatedContentScope
        )
    }
}
