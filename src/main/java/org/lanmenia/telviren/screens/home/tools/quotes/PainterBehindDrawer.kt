/*
 * Draw-behind callback that fills the whole draw area with the colour currently held in the given
 * state.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class PainterBehindDrawer(
    private val painterState: State<Color>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The state is read during drawing, so a colour change only triggers a redraw, not a
            // recomposition.
            drawRect(painterState.value)
        }
    }
}
