/*
 * Draws one tool card: a rounded box with the tool's gradient brush, an asynchronously loaded
 * image, a bookmark button at the top end and the title at the bottom center. The container, image
 * and title each carry a ToolSharedKey built from the item id, their role and
 * SelectionState.CATEGORY. Only elements with the same triple on another screen animate with them.
 * The image's cache keys come from the same key as its shared bounds.
 */
package app.rethink

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.screens.toolbox.HomeTool as Tool
import app.toolitem.ContentRole
import app.toolitem.SelectionState
import app.toolitem.ToolSharedKey
import app.ui.buttons.IconTextButton
import coil.compose.AsyncImage
import coil.request.ImageRequest

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ShareCard(
    item: Tool.RethinkTool,
    modifier: Modifier,
    selected: Boolean,
    animatedContentScope: AnimatedContentScope,
    onCheckedChange: (Boolean) -> Unit
) {
    val selectionState = SelectionState.CATEGORY
    // The image key's hash doubles as the image cache key
    val idWithCategory = remember(item) {
        ToolSharedKey(item.id, ContentRole.IMAGE, selectionState).hashCode().toString()
    }

    val containerKey = ToolSharedKey(item.id, ContentRole.CONTAINER, selectionState)

    val sharedElementModifier =
        modifier.sharedElement(rememberSharedContentState(containerKey), animatedContentScope)

    Box(
        modifier = sharedElementModifier
            .background(item.theme.brush, RoundedCornerShape(LocalDimensions.current.cornerRadius))
            .padding(LocalDimensions.current.verticalSpacing)
    ) {
        val imageSharedKey = ToolSharedKey(item.id, ContentRole.IMAGE, selectionState)
        // sharedBounds animates the image's bounds between screens while letting its content
        // change. fillMaxWidth(0.8f) gives the image 80% of the padded box's width.
        val imageModifier = Modifier
            .sharedBounds(rememberSharedContentState(imageSharedKey), animatedContentScope)
            .fillMaxWidth(0.8f)
            .padding(LocalDimensions.current.smallSpacing)

        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imageResId)
                .crossfade(true)
                .memoryCacheKey(idWithCategory)
                .diskCacheKey(idWithCategory)
                .build(),
            contentDescription = null,
            modifier = imageModifier
        )

        val buttonModifier = Modifier.align(Alignment.TopEnd)
        // The container colour is the primary text colour at 10% alpha.
        val buttonColors = IconButtonDefaults.iconButtonColors(
            containerColor = LocalColors.current.textPrimary.copy(alpha = 0.1f)
        )
        IconTextButton(
            iconRes = if (selected) 2131232052 else 2131232050,
            modifier = buttonModifier,
            colors = buttonColors,
            onClick = remember(onCheckedChange, selected) { BooleanCallbackInvoker(onCheckedChange, selected) }
        )

        val titleSharedKey = ToolSharedKey(item.id, ContentRole.TITLE, selectionState)
        // The title has its own shared element key, separate from the container and the image, so
        // it can move on its own during the transition.
        Text(
            text = item.title,
            modifier = Modifier
                .sharedElement(rememberSharedContentState(titleSharedKey), animatedContentScope)
                .align(Alignment.BottomCenter),
            color = LocalColors.current.textPrimary,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = LocalTypography.current.cardTitle
        )
    }
}
