/*
 * Graphics layer callback that scales a page by the offset of the page before it.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import app.share.pageOffset
import kotlin.math.abs

/**
 * Scales down to 0.9 while the page before [index] is current.
 */
class PageScaleOutLayer(
    private val listState: androidx.compose.foundation.pager.PagerState,
    private val index: Int,
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(layer: GraphicsLayerScope) {
        val offset = listState.pageOffset(index - 1)
        // Offset 0 gives 0.9, offset 0.5 gives 0.95, and an offset of 1 or more gives full size;
        // the sign of the offset is dropped.
        val scale = lerp(1f, 0.9f, 1f - abs(offset).coerceIn(0f, 1f))
        layer.scaleX = scale
        layer.scaleY = scale
    }
}
