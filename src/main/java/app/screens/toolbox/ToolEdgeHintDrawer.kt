/*
 * Draws an item's content, then overlays an edge hint on the items either side of the highlighted
 * index while the list is expanded.
 */
package app.screens.toolbox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class ToolEdgeHintDrawer(
    private val isExpanded: MutableState<Boolean>,
    private val scrollState: MutableIntState,
    private val index: Int,
) : (ContentDrawScope) -> Unit
{
    override fun invoke(p1: ContentDrawScope) = with(p1) {
        drawContent()
        if (isExpanded.value) {
            val scroll = scrollState.intValue
            val start = scroll - 1
            val end = scroll + 1
            // With the scroll at 3, item 2 gets the left hint and item 4 the right hint; others
            // draw nothing extra. A scroll of -1 would mark item 0, but the dismiss action clears
            // expansion alongside it.
            when (index) {
                start -> drawHighlightBrush(CheckInAction.LEFT)
                end -> drawHighlightBrush(CheckInAction.RIGHT)
            }
        }
    }
}
