package app.media

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/** The picked photo of a moment, filling [modifier]'s bounds (nothing while [uri] is null). */
@Composable
fun MediaPreview(uri: Uri?, modifier: Modifier = Modifier) {
    if (uri == null) return
    Image(
        painter = rememberAsyncImagePainter(uri),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop,
    )
}
