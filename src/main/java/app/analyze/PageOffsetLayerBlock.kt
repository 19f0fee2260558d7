package app.analyze

import com.google.accompanist.pager.PagerScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.PagerOffsets

// graphicsLayer block that applies the pager's offset for the given page.
class PageOffsetLayerBlock(private val pagerState: PagerScope, private val pageIndex: Int) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Same computation as PagePositionLayerBlock, and likewise nothing is cached between calls.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = (PagerOffsets.calculate(pagerState, pageIndex))
    }
}
