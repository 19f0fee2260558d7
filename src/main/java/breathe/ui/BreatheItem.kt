/*
 * Draws one breathing-tool card: a rounded, gradient-filled box showing the tool's thumbnail, its
 * title across the lower edge and a bookmark button in the top-right corner. The caller supplies
 * the bookmark state through selected and two callbacks. Tapping the card goes to
 * ItemClickHandler, which forwards the item's id to TextInputHandler. Tapping the button goes to
 * ToggleHandler, which calls the view model's ToggleBookmarkHandler with the item. Apart from a
 * remembered image loader, the card holds no state of its own.
 */
package breathe.ui

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import app.ui.buttons.IconTextButton as AppIconButton
import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.theme.LocalAppColorPalette as LocalColors
import app.theme.LocalAppDimensions as LocalDimensions
import app.theme.LocalTypography
import app.screens.toolbox.HomeTool

/**
 * Used both for the background shape and for the clip, so the fill and the clipped content share
 * one outline.
 */
private val cornerRadius = 36.dp

/**
 * Fixed height of the title strip laid over the bottom of the thumbnail.
 */
private val titleHeight = 46.dp

@Composable
fun BreatheItem(
    item: HomeTool.BreatheTool,
    selected: Boolean,
    modifier: Modifier,
    handler: TextInputHandler,
    toggleHandler: BreatheViewModel.ToggleBookmarkHandler
) {

    val context = LocalContext.current
    // The loader is built once per card and kept across recompositions. On API 28 and above it
    // decodes through the platform ImageDecoder, and on older versions through Coil's GIF decoder,
    // so GIF thumbnails can be decoded on both.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    val dimensions = LocalDimensions.current
    val colors = LocalColors.current


    // The clip comes before clickable, so the press ripple stays inside the rounded corners rather
    // than filling the square bounds.
    Box(
        modifier = modifier
            .background(ToolTheme.BREATHE.brush, RoundedCornerShape(cornerRadius))
            .clip(RoundedCornerShape(cornerRadius))
            .clickable(
                onClick = ItemClickHandler(handler,
                item)
            )
    ) {


        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensions.spacingSmall + dimensions.spacingMedium)
        ) {


            Image(
                rememberAsyncImagePainter(item.thumbnail, imageLoader),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = dimensions.spacingExtraSmall)
            )

            // Aligned to the bottom of the padded box, so the title sits over the lower part of
            // the image rather than below it.
            Box(
                modifier = Modifier
                    .padding(horizontal = dimensions.spacingExtraLarge, vertical = dimensions.spacingLarge)
                    .fillMaxWidth()
                    .height(titleHeight)
                    .align(Alignment.BottomCenter)
            ) {
                Text(
                    item.title,
                    Modifier,
                    color = colors.textPrimary,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = LocalTypography.current.body
                )
            }

            // Icon shows whether the tool is bookmarked
            AppIconButton(
                iconRes = if (selected) 2131232052 else 2131232050,
                modifier = Modifier.align(Alignment.TopEnd),
                colors = IconButtonDefaults.iconButtonColors(
                    containerColor = colors.textPrimary.copy(alpha = 0.1f)
                ),
                onClick = ToggleHandler(toggleHandler, item)
            )
        }
    }
}
