package app.imageblur

import app.theme.LocalAppColorPalette
import app.theme.LocalTheme
import app.imageblur.BlurredBackgroundShape
import androidx.compose.ui.draw.blur
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * R is API 30, so this is true from API 31 (Android 12) upward.
 */
val isAndroid12OrLater = Build.VERSION.SDK_INT > Build.VERSION_CODES.R

/**
 * Composable that shows the image at [uri] above a cropped, blurred copy of the same image.
 * Below Android 12 the blurred copy is prepared as a bitmap before it is shown.
 * @param uri The URI of the image to be shown.
 * @param modifier The modifier to be applied to the Box.
 * @param clip Whether the Box is clipped to the background shape.
 * @param requestFlag Passed on to both image requests.
 */
@Composable
fun ImageBlurredBackground(
    uri: Uri,
    modifier: Modifier,
    clip: Boolean = true,
    requestFlag: Boolean = true,
) {
    val context = LocalContext.current
    // Keyed on uri, so a new image starts with no bitmap and never shows the previous image's
    // blurred copy.
    val bitmapState = remember(uri) { mutableStateOf<Bitmap?>(null) }
    // A new uri cancels this effect and the collection it launched, then starts one for the new
    // image.
    LaunchedEffect(uri) {
        // On Android 12 and later this never sets the bitmap, so the lower layer keeps loading the
        // original uri.
        ImageLoadCoroutine(uri, context, bitmapState).run(this)
    }

    // The clip wraps everything the caller's modifier adds.
    Box(modifier = (if (clip) Modifier.clip(BlurredBackgroundShape) else Modifier).then(modifier)) {
        // Blurred bitmap when one was prepared, otherwise the original image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(bitmapState.value ?: uri)
                .apply {
                    crossfade(requestFlag)
                }
                .build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize().blur(LocalTheme.current.blurColor),
            contentScale = ContentScale.Crop
        )
        // Drawn last, so it sits on top of the blurred layer. With the default Fit scale, the
        // scrim covers the blur around the image.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(uri)
                .apply {
                    crossfade(requestFlag)
                }
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .background(LocalAppColorPalette.current.scrim)
        )
    }
}
