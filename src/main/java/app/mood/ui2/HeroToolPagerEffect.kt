/*
 * Turns pager page changes into item selections. A snapshot flow of the current page is
 * deduplicated, then MappedFlow and MappedCollector map it onto items modulo their count, and each
 * resulting tool goes to onSelect. The flow also emits the starting page, so onSelect fires once
 * as soon as collection begins.
 */
package app.mood.ui2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.data.local.entity.Mood
import app.screens.toolbox.HomeTool

class HeroToolPagerEffect(
    private val pagerState: PagerState,
    private val items: List<Pair<HomeTool, Mood>>,
    private val onSelect: (HomeTool) -> Unit,
) {
    /**
     * Launches the collection as a child of scope and returns at once; the job stops when scope is
     * cancelled.
     */
    fun collectSelections(scope: CoroutineScope) {
        snapshotFlow { PageCountProvider(pagerState).invoke() }
            .distinctUntilChanged()
            .run { MappedFlow(this, items) }
            .onEach { onSelect(it.first) }
            .launchIn(scope)
    }

    class PageCountProvider(
        private val pagerState: PagerState,
    ) {
        fun invoke(): Int {
            return pagerState.currentPage
        }
    }

    class MappedFlow(
        private val source: Flow<Int>,
        private val items: List<Pair<HomeTool, Mood>>,
    ) : Flow<Pair<HomeTool, Mood>> {
        override suspend fun collect(collector: FlowCollector<Pair<HomeTool, Mood>>) {
            source.collect(MappedCollector(collector, items))
        }
    }

    class MappedCollector(
        private val collector: FlowCollector<Pair<HomeTool, Mood>>,
        private val items: List<Pair<HomeTool, Mood>>,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Wraps the virtual page onto the list: with 3 items, page 149 gives index 2, the last
            // item.
            items.getOrNull(value % items.size)?.let { collector.emit(it) }
        }
    }
}
