/*
 * Wraps CaretLayerDrawer as a cache-scope draw result, so the optional anchor coordinates given
 * here decide where the caret is drawn after the content.
 */
package tooltip

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.layout.LayoutCoordinates

object CaretDrawFunction : (CacheDrawScope, LayoutCoordinates?) -> DrawResult {
    override fun invoke(
        cacheDrawScope: CacheDrawScope,
        layer: LayoutCoordinates?
    ) = cacheDrawScope.onDrawWithContent(
        CaretLayerDrawer(layer)
    )
}
