/*
 * Graphics-layer block for one pager page that derives a pixel value from the previous page's
 * offset and hands it to e.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs
import util.pageOffset

private class PageAlphaLayer(
    private val pagerState: PagerState,
    private val page: Int,
) : Function1<GraphicsLayerScope, Unit> {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // toPx needs a Density, which the graphics layer scope supplies. An offset of 0.5 or -0.5
        // gives half this distance, and an offset of 1 or more gives all of it.
        val fadeDistancePx = with(graphicsLayer) { StepEnterOffset.toPx() }
        // Moves from the full distance to 0 as the previous page's offset approaches 0.
        graphicsLayer.e(lerp(fadeDistancePx, 0f, 1 - abs(pageOffset(pagerState, page - 1)).coerceAtMost(1f)))
    }
}
