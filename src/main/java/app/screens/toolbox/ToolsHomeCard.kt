/*
 * Draws a square, rounded, clickable card for one ToolTheme, with its title centred and an
 * optional subtitle at the bottom. When enabled returns true, a faint copy of the theme's image is
 * loaded through a Coil ImageLoader. That loader has a memory cache, a disk cache in a folder
 * named after the theme, and an animated-image decoder chosen by SDK level. Both cache keys are
 * the theme name, so each theme's image lives under one entry.
 */
package app.screens.toolbox

import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.request.ImageRequest
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.screens.home.tools.home.imageUrl
import org.lanmenia.telviren.screens.home.tools.home.placeholderRes
import org.lanmenia.telviren.screens.home.tools.home.titleRes

/**
 * Used as the corner radius for both the card's background and its clip.
 */
val IconSize = 50.dp

@Composable
fun ToolsHomeCardContent(
    toolsTheme: ToolTheme,
    subtitle: String = "",
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    enabled: () -> Boolean = { true },
    onClick: () -> Unit
) {
    val context = LocalContext.current

    // remember has no keys, so the loader, its placeholder and its cache folder are fixed by the
    // toolsTheme seen on first composition.
    val imageLoader = remember {
        ImageLoader.Builder(context)
            .placeholder(toolsTheme.placeholderRes)
            .memoryCache {
                // 0.25 lets the memory cache take a quarter of the app's available memory, and the
                // disk cache below is capped at 0.02 of its space.
                MemoryCache.Builder(context)
                    .maxSizePercent(0.25)
                    .build()
            }
            .diskCache {
                // One disk cache directory per theme
                DiskCache.Builder()
                    .directory(context.cacheDir.resolve(toolsTheme.name))
                    .maxSizePercent(0.02)
                    .build()
            }
            .components {
                // Animated image decoding
                if (Build.VERSION.SDK_INT >= 28) {
                    // ImageDecoderDecoder relies on the platform ImageDecoder from API 28, and
                    // older devices fall back to GifDecoder, which decodes GIFs only.
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }
            .build()
    }

    // aspectRatio(1f) makes the card square, taking its size from whatever width the caller's
    // modifier gives.
    Box(
        modifier = modifier
            .aspectRatio(1f)
            .background(brush = toolsTheme.brush, shape = RoundedCornerShape(IconSize))
            .clip(RoundedCornerShape(IconSize))
            .clickable { onClick() }
    ) {
        // When enabled returns false, no image request is made, but the brush and text still show.
        if (enabled()) {
            // Because it is drawn first and at 10% alpha, the image sits faintly beneath the text
            // that follows in the same Box.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(toolsTheme.imageUrl)
                        .memoryCacheKey(toolsTheme.name)
                        .diskCacheKey(toolsTheme.name)
                        .build(),
                    imageLoader = imageLoader
                ),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alpha(0.1f)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    vertical = LocalAppDimensions.current.verticalPadding,
                    horizontal = LocalAppDimensions.current.horizontalPadding
                )
        ) {
            // Title and subtitle share one padded Box, one centred and one at the bottom, so an
            // empty subtitle leaves only the title visible.
            Text(
                text = stringResource(toolsTheme.titleRes),
                modifier = Modifier.align(Alignment.Center),
                style = LocalAppTypography.current.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = LocalAppColors.current.container
            )
            Text(
                text = subtitle,
                modifier = Modifier.align(Alignment.BottomCenter),
                style = LocalAppTypography.current.bodyLarge,
                color = LocalAppColors.current.container
            )
        }
    }
}
