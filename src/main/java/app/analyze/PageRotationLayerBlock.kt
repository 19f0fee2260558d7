package app.analyze

import N6.x_2
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.PagerOffsets

// graphicsLayer block that applies the pager's offset for the given page.
class PageRotationLayerBlock(private val pagerState: x_2, private val pageIndex: Int) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Has the same body as the other two layer blocks, and the offset is computed fresh on each
     * call.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.g(PagerOffsets.calculate(pagerState, pageIndex))
    }
}
