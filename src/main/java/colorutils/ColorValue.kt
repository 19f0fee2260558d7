package colorutils

import androidx.compose.ui.graphics.Color

/** Colour helpers of the list screens' chips. */
object ColorValue {
    /** [color] with its alpha replaced by [alpha]. */
    fun withAlpha(alpha: Float, color: Color): Color = color.copy(alpha = alpha)
}
