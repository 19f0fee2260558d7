package app.ui.images

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.image.rememberUriPainter

/** The image at [uri] (a content or file uri), cropped to fill [modifier]'s bounds. */
@Composable
fun UriImage(uri: Uri, modifier: Modifier = Modifier) {
    Image(
        painter = rememberUriPainter(uri),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
