/*
 * Holds one composable lambda that draws a bitmap as a Glance image filling its container.
 */
package app.ui.friends

import androidx.glance.Image
import androidx.glance.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import android.graphics.Bitmap

// Shared content that fills the available space with the given bitmap.
object BitmapComposableCache {
    /**
     * With no content description, the image has no accessibility label.
     */
    object BitmapContent { val Instance: @Composable (Bitmap) -> Unit = { safeBitmap -> Image(provider = ImageProvider(safeBitmap), contentDescription = null, modifier = GlanceModifier.fillMaxSize()) } }
    /**
     * Returns the stored lambda, so every caller gets the same instance.
     */
    fun BitmapLambda(): @Composable (Bitmap) -> Unit = BitmapContent.Instance
}
