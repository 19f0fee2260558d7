package app.analyze

import N6.x_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.PagerOffsets

// graphicsLayer block that applies the pager's offset for the given page.
class PageOffsetLayerBlock(private val pagerState: x_2, private val pageIndex: Int) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Same computation as PagePositionLayerBlock, and likewise nothing is cached between calls.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.g(PagerOffsets.calculate(pagerState, pageIndex))
    }
}
