package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import rating.rateBlock
import app.rethink.detail.RethinkStepView
import app.rethink.detail.ToolItem
import app.screens.toolbox.HomeTool
import util.pagerGraphicsLayer

// Page 0 shows the tool header, pages 1..pageCount the steps, any later page the rating block.
internal class RethinkDetailPagerContent(
    private val pagerState: PagerState,
    private val uiState: RethinkDetailUiState,
    private val transitionSpec: androidx.compose.animation.f_2,
    private val tool: HomeTool.RethinkTool,
    private val modifier: j0.o_2,
    private val changedFlags: Int,
    private val pageCount: Int,
    private val pageIndex: Int,
    private val bottomOffset: Dp,
    private val visibleState: MutableState<Boolean>,
) : Function4<PagerScope, Int, Composer, Int, Unit> {

    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer, changed: Int) {
        if (page == 0) {
            composer.startReplaceGroup(-224122345)
            ToolItem(
                transitionSpec,
                tool,
                uiState.navOrigin,
                Modifier.fillMaxSize(1f).pagerGraphicsLayer(pagerState, page),
                modifier,
                composer,
                changedFlags and 14 or 0x8040,
            )
            composer.endReplaceGroup()
        } else {
            if (page in 1..pageCount) {
                composer.startReplaceGroup(-224121739)
                // The inner group holds the remembered layer that exists only on the last step
                // page, so slots stay aligned when pageCount changes.
                composer.startReplaceGroup(-224121492)
                var tmpGraphicsLayerModifier = Modifier.pagerGraphicsLayer(pagerState, page)
                // Only the final step page adds LastStepPageLayer on top of the shared pager
                // layer.
                if (page == pageCount) {
                    val invalid = composer.changed(pagerState) or composer.changed(page as Any)
                    var it: Any? = composer.rememberedValue()
                    // Rebuilt only when pagerState or page changes; otherwise the same layer
                    // instance is reused across recompositions.
                    if (invalid || it == Composer.Companion.Empty) {
                        it = LastStepPageLayer(pagerState, page)
                        composer.updateRememberedValue(it)
                    }
                    tmpGraphicsLayerModifier = tmpGraphicsLayerModifier.graphicsLayer(it as (GraphicsLayerScope) -> Unit)
                }
                composer.endReplaceGroup()
                // Page 1 shows steps[0], so tool.steps must hold at least pageCount entries.
                RethinkStepView(
                    tool.steps[page - 1],
                    tmpGraphicsLayerModifier,
                    RoundedCornerShape(StepCardCornerRadius),
                    null,
                    composer,
                    0,
                )
                // Both groups are closed before the early return so the composer stays balanced.
                composer.endReplaceGroup()
                return
            }
            composer.startReplaceGroup(-224120345)
            // Keyed on the constructor's pageIndex, not on the composed page number.
            val invalid = composer.changed(pagerState) or composer.changed(pageIndex as Any)
            var it: Any? = composer.rememberedValue()
            if (invalid || it == Composer.Companion.Empty) {
                it = RatePageLayer(pagerState, pageIndex)
                composer.updateRememberedValue(it)
            }
            // bottomOffset must stay at or below RateBlockBottomPadding, because Compose padding
            // rejects negative values.
            val rateModifier = Modifier
                .graphicsLayer(it as (GraphicsLayerScope) -> Unit)
                .fillMaxSize(1f)
                .padding(bottom = RateBlockBottomPadding - bottomOffset)
            // Reading the state during composition makes a change to visibleState recompose this
            // page.
            val visible = visibleState.value
            rateBlock(
                tool,
                visible,
                rateModifier,
                false,
                null,
                uiState.onToggleBookmark,
                composer,
                3080,
                16,
            )
            composer.endReplaceGroup()
        }
    }
}
