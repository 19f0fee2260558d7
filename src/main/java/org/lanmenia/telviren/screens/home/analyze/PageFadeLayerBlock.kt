/*
 * Fades a pager page according to its distance from the current scroll position. The page is fully
 * opaque when it is centred and fully transparent when it is one page or more away.
 */
package org.lanmenia.telviren.screens.home.analyze

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

class PageFadeLayerBlock(
        private val pagerState: PagerState,
        private val page: Int,
    ) : (GraphicsLayerScope) -> Unit {
        override fun invoke(graphicsLayer: GraphicsLayerScope) {
            val currentPage = pagerState.currentPage
            val pageFraction = pagerState.currentPageOffsetFraction
            // For example, with currentPage 2, fraction 0.25 and page 3, the offset is |2 - 3 +
            // 0.25| = 0.75, which gives an alpha of 0.25.
            val offset = abs(currentPage - page + pageFraction).coerceIn(0f, 1f)
            graphicsLayer.alpha = lerp(1f, 0f, offset)
        }
    }
