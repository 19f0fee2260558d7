package tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Where a tooltip's arrow sits: above its body (TOP) or below it (BOTTOM). */
enum class TooltipPosition { TOP, BOTTOM }

/** On which side the arrow of a tooltip is kept inset. */
sealed class TooltipIndicatorPadding {
    data object Start : TooltipIndicatorPadding()
    data object End : TooltipIndicatorPadding()
}

/** The caret of a tooltip ([caretPath], drawn in a 68 x 24 box) stretched over the shape's size. */
class TooltipIndicatorShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path().apply {
            addPath(caretPath.value)
            transform(Matrix().apply { scale(size.width / 68f, size.height / 24f) })
        }
        return Outline.Generic(path)
    }
}
