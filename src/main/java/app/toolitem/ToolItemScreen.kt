/*
 * Renders one tool item as a page: a cached hero image, a title, a description and an action row,
 * laid out in a centred column over the item's background colour. It runs inside a
 * SharedTransitionScope and uses the caller's AnimatedContentScope so the image and title can
 * animate between screens. Previews skip those shared-transition modifiers. Clicks are passed
 * through to ToolItemActions unchanged.
 */
package app.toolitem

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import app.components.AnimatedReveal
import app.theme.AppTheme
import app.tools.ToolInfo
import app.tools.itemKey

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.renderToolItem(
    toolItem: ToolInfo,
    animatedContentScope: AnimatedContentScope,
    origin: ToolOrigin,
    modifier: Modifier,
    onItemClick: LaunchPagerScrollAction,
) {
    // Scope tied to this composition and used only to drive AnimatedReveal below; it is cancelled
    // when the item leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val ctx = LocalContext.current
    // Computed once per toolItem and used as both cache keys, so the image is stored and looked up
    // under the item key rather than under the request data.
    val cacheKey = remember(toolItem) { toolItem.itemKey() }

    /** build the image request only when the image changes **/
    val request = remember(toolItem.imageUrl) {
        // Memory and disk caching are both enabled explicitly with the same key, so a later
        // request with that key can be served from either cache.
        ImageRequest.Builder(ctx)
            .data(toolItem.imageUrl)
            .memoryCacheKey(cacheKey)
            .diskCacheKey(cacheKey)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .diskCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(toolItem.colors.background)
    ) {
        Column(
            modifier = Modifier.systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one under the image split the free height equally, so
            // the image sits midway between the top inset and the title.
            Spacer(Modifier.weight(1f))

            /* Hero image, shared with the origin screen and with the category. Shared elements are skipped in previews. */
            val originImageModifier = if (LocalInspectionMode.current) {
                Modifier
            } else {
                // Pairs the image with the matching element on the screen the user came from,
                // identified by origin.
                Modifier.sharedElement(
                    rememberSharedContentState(SharedElementKey(toolItem.key, SharedElementType.IMAGE, origin)),
                    animatedContentScope,
                )
            }
            val imageModifier = if (!LocalInspectionMode.current) {
                // Chains a second sharedElement keyed with CATEGORY, so the image can also pair
                // with the category screen whatever the origin is.
                originImageModifier.sharedElement(
                    rememberSharedContentState(SharedElementKey(toolItem.key, SharedElementType.IMAGE, ToolOrigin.CATEGORY)),
                    animatedContentScope,
                )
            } else {
                originImageModifier
            }
            AsyncImage(
                model = request,
                contentDescription = toolItem.title,
                modifier = imageModifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.large),
            )

            Spacer(Modifier.weight(1f))

            /* Title, shared the same way as the image. */
            val originTitleModifier = if (LocalInspectionMode.current) {
                Modifier
            } else {
                // Uses sharedBounds rather than sharedElement: only the bounds are shared, and the
                // title content may differ between the two screens.
                Modifier.sharedBounds(
                    rememberSharedContentState(SharedElementKey(toolItem.key, SharedElementType.TITLE, origin)),
                    animatedContentScope,
                )
            }
            val titleModifier = if (!LocalInspectionMode.current) {
                originTitleModifier.sharedBounds(
                    rememberSharedContentState(SharedElementKey(toolItem.key, SharedElementType.TITLE, ToolOrigin.CATEGORY)),
                    animatedContentScope,
                )
            } else {
                originTitleModifier
            }
            Text(
                text = toolItem.title,
                modifier = titleModifier.wrapContentSize(),
                color = AppTheme.colors.onBackground,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.headline,
            )

            Spacer(Modifier.height(AppTheme.spacing.small))

            // The description is drawn at half the onBackground alpha, italic and centred, with
            // its own side padding, unlike the title.
            Text(
                text = toolItem.description,
                modifier = Modifier.padding(horizontal = AppTheme.spacing.large),
                color = AppTheme.colors.onBackground.copy(alpha = 0.5f),
                fontSize = AppTheme.typography.body.fontSize,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )

            Spacer(Modifier.height(AppTheme.spacing.medium))

            // The action row receives onItemClick unchanged; AnimatedReveal is given a 500 ms
            // duration and the scope remembered above.
            AnimatedReveal(coroutineScope = coroutineScope, durationMillis = 500) {
                ToolItemActions(onItemClick)
            }

            Spacer(Modifier.height(AppTheme.spacing.small))
        }
    }
}
