/*
 * Draws one page of a rethink tool's pager. The pager calls invoke for each page, and the page
 * number picks the tool header, a step card or the rating block. Each of these gets graphics
 * layers driven by the shared pagerState, so its look follows scrolling. uiState supplies the
 * navigation origin and the bookmark toggle.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)

package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import rating.rateBlock
import app.rethink.detail.RethinkStepView
import app.rethink.detail.ToolItem
import app.screens.toolbox.HomeTool
import util.pagerGraphicsLayer
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope

// Page 0 shows the tool header, pages 1..pageCount the steps, any later page the rating block.
internal class RethinkDetailPagerContent(
    private val pagerState: PagerState,
    private val uiState: RethinkDetailUiState,
    private val transitionSpec: SharedTransitionScope,
    private val tool: HomeTool.RethinkTool,
    private val modifier: AnimatedContentScope,
    private val changedFlags: Int,
    private val pageCount: Int,
    private val pageIndex: Int,
    private val bottomOffset: Dp,
    private val visibleState: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        if (page == 0) {
            ToolItem(
                transitionSpec,
                tool,
                uiState.navOrigin,
                Modifier.fillMaxSize(1f).pagerGraphicsLayer(pagerState, page),
                modifier,
            )
        } else {
            // Step pages map to steps[page - 1], so page 1 shows the first step, and tool.steps
            // needs at least pageCount entries.
            if (page in 1..pageCount) {
                var tmpGraphicsLayerModifier = Modifier.pagerGraphicsLayer(pagerState, page)
                // Only the last step page gets an extra layer, chained after the common pager
                // layer.
                if (page == pageCount) {
                    // remember keeps one layer object per pagerState and page across
                    // recompositions.
                    val it = remember(pagerState, page) { LastStepPageLayer(pagerState, page) }
                    tmpGraphicsLayerModifier = tmpGraphicsLayerModifier.graphicsLayer(it as (GraphicsLayerScope) -> Unit)
                }
                RethinkStepView(
                    tool.steps[page - 1],
                    tmpGraphicsLayerModifier,
                    RoundedCornerShape(StepCardCornerRadius),
                    null,
                )
                // Returning here keeps a step page from falling through to the rating block.
                return
            }
            // The key is pageIndex, not page, so the layer is not rebuilt when a different page
            // number comes in.
            val it = remember(pagerState, pageIndex) { RatePageLayer(pagerState, pageIndex) }
            // bottomOffset is subtracted from the bottom padding, so an offset of 16.dp takes
            // 16.dp off RateBlockBottomPadding.
            val rateModifier = Modifier
                .graphicsLayer(it as (GraphicsLayerScope) -> Unit)
                .fillMaxSize(1f)
                .padding(bottom = RateBlockBottomPadding - bottomOffset)
            // Reading the value during composition makes this page recompose whenever visibleState
            // changes.
            val visible = visibleState.value
            rateBlock(
                tool,
                visible,
                rateModifier,
                false,
                null,
                uiState.onToggleBookmark,
            )
        }
    }
}
