/*
 * Builds a draw-cache block that registers a BrushDrawLambda, so the content is drawn first and
 * then tinted with the first brush or the fallback colour.
 */
package app.audio

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Cache block that draws the content tinted by [BrushDrawLambda].
class DrawWithCacheLambda(
    val brushes: ArrayList<Brush>,
    val fallbackColor: Color
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        return cacheScope.onDrawWithContent(BrushDrawLambda(brushes, fallbackColor))
    }
}
