/*
 * Turns SVG path data drawn for a scaleX by scaleY box into a Compose shape stretched to the
 * layout size. It rescales every number in the path text before PathParser builds the path, and it
 * recomputes this on each createOutline call.
 */
package app.selection

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.PathParser
import app.text.normalizePathString
import java.util.regex.Pattern

class ScaledSvgPathShape(
    name: String,
    private val pathData: String,
    private val scaleX: Float,
    private val scaleY: Float,
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        // For example, a 300 by 150 layout with a scale of 100 by 50 gives factors of 3 and 3, so
        // "10" becomes "30.0".
        val factorX = size.width / scaleX
        val factorY = size.height / scaleY
        val scaledPathData = pathData.normalizePathString()

        // Numbers in the path data alternate between x and y coordinates.
        val matcher = Pattern.compile("[0-9]+[.]?([0-9]+)?").matcher(scaledPathData)
        val buffer = StringBuffer()
        // True while the next match is an x coordinate; it flips after each replacement.
        var s = true
        while (matcher.find()) {
            val charSequence = matcher.group()
            val floatValue = charSequence.toFloat()
            matcher.appendReplacement(buffer, "${if (s) floatValue * factorX else floatValue * factorY}")
            s = !s
        }
        // appendTail copies whatever text follows the last number, such as a trailing command
        // letter.
        matcher.appendTail(buffer)

        val appendedPathData = buffer.toString()

        val path = PathParser.createPathFromPathData(appendedPathData)
        val composePath = path.asComposePath()
        return Outline.Generic(composePath)
    }
}
