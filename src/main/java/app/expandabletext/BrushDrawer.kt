/*
 * Content-draw callback that paints a brush over content that has already been drawn.
 */
package app.expandabletext

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

internal class BrushDrawer(val brush: Brush) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        // SrcAtop keeps the brush color only where content pixels already exist.
        scope.drawRect(brush, blendMode = BlendMode.SrcAtop)
    }
}
