package app.analyze

import com.google.accompanist.pager.PagerScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.PagerOffsets

// graphicsLayer block that applies the pager's offset for the given page.
class PagePositionLayerBlock(private val pagerState: PagerScope, private val pageIndex: Int) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Recomputed on every call, so the layer tracks the pager's current scroll instead of a value
     * fixed at construction.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = (PagerOffsets.calculate(pagerState, pageIndex))
    }
}
