package app.pkg

import androidx.compose.ui.graphics.Color

object ColorUtils {
    /** The colour of a packed 0xAARRGGBB value. */
    fun color(argb: Long): Color = Color(argb)
}
