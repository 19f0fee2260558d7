/*
 * A click handler object that runs its work in a coroutine on the given scope, since
 * animateScrollBy suspends; the revealed flag is state shared across invocations.
 */
package app.regulate

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import app.screens.toolbox.HomeTool
import tools.ToolItemSizes as ItemMetrics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// First click scrolls the suggestions into view, later clicks open the tools tab.
class RevealSuggestionsLambda(
    val scope: CoroutineScope,
    val animate: Boolean,
    val density: Density,
    val listState: ScrollState,
    val uiState: RegulateUiState,
    val revealed: MutableState<Boolean>,
    val metrics: ItemMetrics,
    val items: State<List<HomeTool>>
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            if (animate) {
                if (!revealed.value) {
                    // Set before scrolling starts, so a second tap during the one-second scroll
                    // navigates instead of starting another scroll.
                    revealed.value = true
                    density.run {
                        // One step per suggestion plus one extra, so three items give four steps;
                        // the result is converted to pixels through the density.
                        val height = metrics.step * (items.value.size + 1)
                        listState.animateScrollBy(
                            height.toPx(),
                            tween(1000)
                        )
                    }
                } else {
                    uiState.onNavToolsTab()
                }
            } else {
                // Without animation nothing is revealed, and every click navigates.
                uiState.onNavToolsTab()
            }
        }
    }
}
