/*
 * Draws one page of a pager of check-in details and animates it from two pager states: the first
 * drives a horizontal shift and the second a fade. Both offsets are read inside the graphicsLayer
 * block, so scrolling updates the layer without recomposing the page.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.util.lerp
import card.CheckInDetailScreen
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.remote2.Resource
import kotlin.math.absoluteValue
import kotlin.math.pow

@OptIn(ExperimentalFoundationApi::class)
class CheckInDetailPagerContent(
    private val navDetail: Resource<CheckInAndDetails>,
    private val initialPagerState: PagerState,
    private val settledPagerState: PagerState,
    private val checkIns: State<List<CheckInAndDetails>>
) {

    @Composable
    fun PagerScope.Content(page: Int){
        val checkIn = checkIns.value.getOrNull(page) ?: (navDetail as Resource.Success).data
        CheckInDetailScreen.showCheckInDetail({ checkIn }, null, modifier = Modifier.graphicsLayer {
            val initialPage = initialPagerState.currentPage
            val initialPageOffsetFraction = initialPagerState.currentPageOffsetFraction
            val delta  = initialPage - page
            val scrollOffset = (initialPageOffsetFraction + delta).coerceAtLeast(0f)
            // The shift is max(0, offset + initialPage - page) page widths. With current page 3 at
            // offset 0.2, page 2 moves 1.2 widths right and page 4 does not move.
            translationX = scrollOffset * this.size.width
            val settledPage = settledPagerState.currentPage
            val settledOffsetFraction = settledPagerState.currentPageOffsetFraction
            val settledDelta  = settledPage - page
            val settledScrollOffset = (settledOffsetFraction + settledDelta).coerceAtMost(0f).absoluteValue
            // Only pages ahead of the settled position fade. With settled page 2 at offset 0.5,
            // page 3 gets a distance of 0.5 and an alpha of 0.5^4 = 0.0625, while page 2 keeps an
            // alpha of 1.
            alpha = lerp(start = 0f, stop = 1f, fraction = (1 - settledScrollOffset).pow(4))
        })
    }
}
