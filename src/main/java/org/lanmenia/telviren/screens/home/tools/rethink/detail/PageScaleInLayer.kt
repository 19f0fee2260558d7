package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import app.share.pageOffset

/**
 * Full size while the page at [index] is current, shrinking to 0.9 as it moves a page away.
 */
class PageScaleInLayer(
    private val listState: androidx.compose.foundation.pager.PagerState,
    private val index: Int,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        val offset = listState.pageOffset(index)
        // The offset is clamped to 0..1. An offset of 0 gives 1.0, 0.5 gives 0.95, and 1 or more
        // gives 0.9. Negative offsets stay full size.
        val scale = lerp(0.9f, 1f, 1f - offset.coerceIn(0f, 1f))
        layer.scaleX = scale
        layer.scaleY = scale
    }
}
