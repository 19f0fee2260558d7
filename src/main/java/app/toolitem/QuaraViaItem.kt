/*
 * Draws a rounded box painted with the item's gradient, an icon button laid over its top-right
 * corner, and a column holding the image and title between flexible spacers. The box, image and
 * title each register a ToolSharedKey built from the item id, a ContentRole and
 * SelectionState.CATEGORY. Where another screen registers equal keys, these parts animate between
 * the two screens. The button reports the current selected value to onPress rather than its
 * inverse, so the caller decides the new state.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.ui.buttons.IconTextButton as AppIconButton
import app.screens.toolbox.HomeTool.QuaraViaTool
import app.screens.toolbox.gradient
import app.screens.toolbox.image
import app.screens.toolbox.toBrush
import app.theme.AppTheme
import coil.compose.AsyncImage

/**
 * 19.8.sp, used below as the title's line height.
 */
val CardImageSize = 19.8.sp
/**
 * 0.18.sp, used below as the title's letter spacing.
 */
val CardBorderWidth = 0.18.sp

// Card showing one item's image and title, with shared-element transitions and a selection toggle
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.QuaraViaCard(
    item: QuaraViaTool,
    animatedContentScope: AnimatedContentScope,
    selected: Boolean,
    cardWidth: Modifier,
    onPress: (Boolean) -> Unit,
) {
    // background comes after sharedBounds in the chain, so the gradient and rounded corners travel
    // with the shared container bounds.
    Box(
        modifier = cardWidth
            .sharedBounds(
                rememberSharedContentState(ToolSharedKey(item.id, ContentRole.CONTAINER, SelectionState.CATEGORY)),
                animatedContentScope,
            )
            .background(
                item.gradient.toBrush(),
                RoundedCornerShape(AppTheme.dimensions.cornerRadius),
            ),
    ) {
        // zIndex 1f keeps the button above the column at 0f. remember is keyed on both onPress and
        // selected, so a change to either builds a new action; otherwise a stale selected value
        // would be reported.
        AppIconButton(
            if (selected) 2131232052 else 2131232050,
            Modifier
                .align(Alignment.TopEnd)
                .padding(AppTheme.dimensions.small)
                .zIndex(1f),
            colors = IconButtonDefaults.iconButtonColors(
                containerColor = AppTheme.colors.primaryText.copy(alpha = 0.1f),
            ),
            onClick = remember(onPress, selected) { BoolCallbackAction(onPress, selected) },
        )
        Column(
            modifier = Modifier.zIndex(0f),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one after the image have equal weight, so free vertical space is
            // split evenly and the image sits centred above the title.
            Spacer(Modifier.weight(1f, true))
            // fillMaxWidth then aspectRatio(1f) makes a square: a 120dp-wide card gives a
            // 120dp-tall slot. The medium padding is applied inside that square, and sharedElement
            // matches this image with the same key elsewhere.
            AsyncImage(
                model = item.image,
                contentDescription = item.title,
                modifier = Modifier
                    .sharedElement(
                        rememberSharedContentState(ToolSharedKey(item.id, ContentRole.IMAGE, SelectionState.CATEGORY)),
                        animatedContentScope,
                    )
                    .fillMaxWidth(1f)
                    .aspectRatio(1f)
                    .padding(AppTheme.dimensions.medium),
            )
            Spacer(Modifier.weight(1f, true))
            // The title uses sharedBounds with the TITLE role. Its style copies bodyRegular with
            // the tighter letter spacing and the fixed line height defined above.
            Text(
                text = item.title,
                modifier = Modifier
                    .sharedBounds(
                        rememberSharedContentState(ToolSharedKey(item.id, ContentRole.TITLE, SelectionState.CATEGORY)),
                        animatedContentScope,
                    )
                    .fillMaxWidth(1f),
                color = AppTheme.colors.primaryText,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyRegular.copy(
                    fontWeight = FontWeight.Bold,
                    letterSpacing = CardBorderWidth,
                    lineHeight = CardImageSize,
                ),
            )
            // A fixed gap of medium height below the title, outside the weighted spacers.
            Spacer(Modifier.height(AppTheme.dimensions.medium))
        }
    }
}
