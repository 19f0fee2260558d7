/*
 * Draws a ZendaRix card as a blurred thumbnail filling the card, with a bold centered caption that
 * joins the item's strengths. The image and the caption each get a ToolSharedKey with their own
 * role, so a shared transition can move them separately. Both modifiers are built inside
 * with(scope), so sharedElement and rememberSharedContentState resolve against the
 * SharedTransitionScope captured from the receiver.
 */
package app.screens.toolbox

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import android.net.Uri
import app.imageblur.ImageBlurredBackground
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.toolitem.ContentRole
import app.toolitem.ContentTrackingSection
import app.toolitem.ToolSharedKey
import app.screens.toolbox.ZendaRix

/**
 * Renders a ZendaRix card: a blurred thumbnail with a strengths caption. Image and title are
 * keyed by item id in the TOOLBOX section, so they pair with the same keys elsewhere.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.ImageTitleCardContent(
    item: ZendaRix,
    animatedContentScope: AnimatedContentScope
) {
    // Keeps the SharedTransitionScope receiver so it can be named explicitly inside the Box
    // content lambda.
    val scope = this
        Box(modifier = Modifier) {
            // The thumbnail passes through toString before parsing, so any value whose string form
            // is a URI can be used.
            val imageUri = Uri.parse(item.thumbnail.toString())
            val sharedKey = ToolSharedKey(
                item.id,
                ContentRole.IMAGE,
                ContentTrackingSection.TOOLBOX
            )
            with(scope) {
                // The shared element comes before fillMaxSize and the clip, so the animated bounds
                // cover the full card and its rounded corners use the theme card radius.
                val finalModifier = Modifier
                    .sharedElement(rememberSharedContentState(sharedKey), animatedContentScope)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(LocalAppDimensions.current.cardCornerRadius))
                // Gets the finished modifier, so the blurred image fills and clips exactly to the
                // shared element's area.
                ImageBlurredBackground(
                    uri = imageUri,
                    modifier = finalModifier,
                    clip = true,
                    requestFlag = true
                )
            }
            with(scope) {
                val titleKey = ToolSharedKey(
                    item.id,
                    ContentRole.TITLE,
                    ContentTrackingSection.TOOLBOX
                )
                // The caption spans the card width and is aligned to the Box's bottom center,
                // lifted off the edge by the content padding.
                val finalModifier = Modifier
                    .sharedElement(rememberSharedContentState(titleKey), animatedContentScope)
                    .fillMaxWidth()
                    .padding(bottom = LocalAppDimensions.current.contentPadding)
                    .align(Alignment.BottomCenter)
                Text(
                    modifier = finalModifier,
                    text = stringResource(2131820677, item.strengths.joinToString(" · ")),
                    color = LocalAppColorPalette.current.textPrimary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.cardCaption.copy(
                        fontSize = ToolItemPadding,
                        fontWeight = FontWeight.Bold,
                        lineHeight = ToolItemSpacing
                    )
                )
            }
        }
}
