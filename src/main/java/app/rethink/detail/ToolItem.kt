/*
 * Draws one tool card: a themed rounded box holding the tool's thumbnail, loaded with Coil, and
 * its title and description in the lower part. The image and the title carry shared-transition
 * keys built from the tool id, their role and the itemType section. The same tool can therefore
 * animate to a screen that uses matching keys within animatedContentScope.
 */
package app.rethink.detail

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.screens.toolbox.HomeTool
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ToolItem(
    toolItem: HomeTool,
    itemType: ContentTrackingSection, modifier: Modifier, animatedContentScope: AnimatedContentScope
) {
    // Image cache key built from the tool id, the image role and the category section.
    val id = remember(toolItem) {
        // Computes 31 * (31 * h + a) + b with Int wrap-around, where h, a and b are the hashes of
        // the id, IMAGE and CATEGORY; for example, hashes 1, 2 and 3 give 31 * 33 + 3 = 1026. The
        // section term is always CATEGORY, so a tool gets the same key whatever itemType is, and
        // remember reruns the computation only when toolItem changes.
        var result = toolItem.id.hashCode()
        result = 31 * result + ContentRole.IMAGE.hashCode()
        result = 31 * result + ContentTrackingSection.CATEGORY.hashCode()
        result.toString()
    }
    val brush = toolItem.theme.brush
    val spacing = LocalDimensions.current
    // Padding comes after background, so it insets the content but not the painted, rounded area.
    Box(modifier = modifier
        .background(brush, RoundedCornerShape(spacing.cornerRadius))
        .padding(spacing.spacing)) {

        // One id serves as both memory and disk cache key, so each tool's thumbnail has a single
        // entry in each cache. The null contentDescription marks the image as decorative.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(toolItem.thumbnail)
                .crossfade(true)
                .memoryCacheKey(id)
                .diskCacheKey(id)
                .build(), contentDescription = null, modifier = Modifier
                .sharedElement(
                    state = rememberSharedContentState(
                        key = ToolSharedKey(
                            id = toolItem.id,
                            element = ContentRole.IMAGE,
                            origin = itemType
                        )
                    ),
                    animatedVisibilityScope = animatedContentScope
                )
                .fillMaxWidth(0.8f)
                .padding(spacing.itemSpacing)
        )

        // Laid over the image by the Box: the spacer takes 0.8 of the height and the text column
        // the remaining 0.2, so the title and description sit centred in the bottom fifth.
        Column {
            Spacer(modifier = Modifier.weight(0.8f))
            Column(
                modifier = Modifier
                    .weight(0.2f)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center
            ) {
                // The title uses sharedBounds under a key that differs from the image key only in
                // role, so the title and the image animate as separate pairs.
                Text(
                    text = toolItem.title, modifier = Modifier
                        .sharedBounds(
                            sharedContentState = rememberSharedContentState(
                                key = ToolSharedKey(
                                    id = toolItem.id,
                                    element = ContentRole.TITLE,
                                    origin = itemType,
                                )
                            ),
                            animatedVisibilityScope = animatedContentScope

                        ),
                    color = LocalColors.current.textColor,
                    style = LocalTypography.current.titleStyle
                )
                Spacer(modifier = Modifier.height(spacing.itemSpacing))
                // The description has no shared key, so it takes no part in the transition.
                Text(
                    text = toolItem.description,
                    color = LocalColors.current.textColor.copy(alpha = 0.5f),
                    fontStyle = FontStyle.Italic,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.bodyStyle
                )
            }
        }


    }

}
