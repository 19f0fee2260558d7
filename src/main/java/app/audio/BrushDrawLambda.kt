package app.audio

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

// Draws the content, then tints it with the first brush or the fallback colour.
class BrushDrawLambda(
    val brushes: ArrayList<Brush>,
    val fallbackColor: Color
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // The content is drawn first, so SrcAtop limits the tint to pixels it covered; only the
        // first brush is used.
        drawScope.drawContent()
        val brush = brushes.firstOrNull() ?: SolidColor(fallbackColor)
        drawScope.drawRect(
            brush = brush,
            blendMode = BlendMode.SrcAtop
        )
    }
}
