package app.analyze

import com.google.accompanist.pager.PagerScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.events.PagerOffsets

// graphicsLayer block that applies the pager's offset for the given page.
class PageRotationLayerBlock(private val pagerState: PagerScope, private val pageIndex: Int) :
    (GraphicsLayerScope) -> Unit {
    /**
     * Has the same body as the other two layer blocks, and the offset is computed fresh on each
     * call.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = (PagerOffsets.calculate(pagerState, pageIndex))
    }
}
