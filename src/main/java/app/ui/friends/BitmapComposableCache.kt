package app.ui.friends

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import android.graphics.Bitmap

// Shared content that fills the available space with the given bitmap.
object BitmapComposableCache {
    /**
     * The null content description means screen readers skip the image. Its size comes entirely
     * from the parent.
     */
    object BitmapContent { val Instance: @Composable (Bitmap) -> Unit = { safeBitmap -> Image(bitmap = safeBitmap.asImageBitmap(), contentDescription = null, modifier = Modifier.fillMaxSize()) } }
    /**
     * Returns the same instance on every call.
     */
    fun BitmapLambda(): @Composable (Bitmap) -> Unit = BitmapContent.Instance
}
