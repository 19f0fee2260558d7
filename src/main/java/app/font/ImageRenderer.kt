/*
 * Draws a drawable resource onto the page canvas with its top-left corner at the given position,
 * scaled to the requested size.
 */
package app.font

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

fun PdfPage.drawImage(
    drawableRes: Int,
    size: IntSize,
    position: Offset,
) {
    val canvas = page.canvas
    val drawable = ContextCompat.getDrawable(context, drawableRes)
    // The drawable is loaded only to learn its type. Bitmap resources are decoded again from the
    // raw resource and scaled with filtering to exactly size.
    if (drawable is BitmapDrawable) {
        val bitmap = BitmapFactory.decodeResource(
            /* res = */
            context.resources,
            /* id = */
            drawableRes,
        )
        canvas.drawBitmap(
            Bitmap.createScaledBitmap(
                bitmap,
                size.width,
                size.height,
                true
            ),
            position.x,
            position.y,
            null,
        )
    } else if (drawable is VectorDrawable) {
        // Vector drawables are rasterized directly at the target size. Any other drawable type
        // draws nothing.
        canvas.drawBitmap(
            drawable
                .toBitmap(
                    width = size.width,
                    height = size.height
                ),
            position.x,
            position.y,
            null,
        )
    }
}
