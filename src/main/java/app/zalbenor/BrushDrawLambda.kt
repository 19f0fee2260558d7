/*
 * Function object handed to onDrawWithContent that draws the content first and then covers it with
 * a brush-filled rectangle.
 */
package app.zalbenor

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Paints the brush over the already drawn content only
internal class BrushDrawLambda(private val brush: Brush) : Function1<ContentDrawScope, Unit> {
    override fun invoke(contentDrawScope: ContentDrawScope) {
        contentDrawScope.drawContent()
        // SrcAtop keeps the alpha already drawn, so drawContent must run first or nothing would
        // show.
        contentDrawScope.drawRect(brush = brush, blendMode = BlendMode.SrcAtop)
    }
}
