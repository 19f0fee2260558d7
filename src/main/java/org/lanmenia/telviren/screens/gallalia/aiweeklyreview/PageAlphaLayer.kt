package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Makes the layer transparent unless the pager value is 0 or [page].
 */
private class PageAlphaLayer(private val pagerState: androidx.compose.foundation.pager.PagerState, private val page: Int) : (GraphicsLayerScope) -> Unit {

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        // Value 0 and this page stay opaque. Any other value hides the layer fully, with no
        // fading.
        graphicsLayer.alpha = when(pagerState.currentPage) {
            0, page -> 1f
            else -> 0f
        }
    }
}
