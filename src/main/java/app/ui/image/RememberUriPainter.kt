package app.ui.image

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import coil.compose.rememberAsyncImagePainter

/** A painter that loads the image at [uri] (Coil). */
@Composable
fun rememberUriPainter(uri: Uri): Painter = rememberAsyncImagePainter(uri)
