/*
 * Sets graphics-layer properties for one tool item: a selected item is blurred and faded, and the
 * item at the highlighted index is scaled while the list is expanded.
 */
package app.screens.toolbox

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode

class SelectedToolScaleLayer(
    private val selected: Boolean,
    private val isExpanded: MutableState<Boolean>,
    private val scrollState: MutableIntState,
    private val index: Int,
    private val scaleState: State<Float>,
) : (GraphicsLayerScope) -> Unit
{
    override fun invoke(p1: GraphicsLayerScope) = with(p1) {
        if (selected) {
            // blur and fade the item
            val outline = rowSpacing.toPx().let { radius -> BlurEffect(radius, radius, TileMode.Decal) }
            renderEffect = outline
            alpha = highlightAlpha
        }
        // State is read inside the layer block, so a change to these values updates the layer
        // without recomposing the item.
        if (isExpanded.value && scrollState.intValue == index) {
            val scale = scaleState.value
            scaleX = scale
            scaleY = scale
        }
    }
}
