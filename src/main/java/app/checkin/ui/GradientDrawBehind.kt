/*
 * A draw-behind callback that reads the shared float state on every draw pass and paints over the
 * whole drawing area.
 */
package app.checkin.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.MoodPalette

/**
 * Draws a vertical gradient behind the content once the state value reaches 1.
 */
class GradientDrawBehind(
    private val scrollState: MutableFloatState,
) : kotlin.jvm.functions.Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // Any value below 1, such as 0.99, draws nothing and leaves the background as it is.
        if (scrollState.floatValue < 1f) return
        // Transparent at the top, fading to Blush at the bottom.
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                listOf(MoodPalette.Transparent, MoodPalette.Blush),
            ),
            topLeft = Offset.Zero,
            size = drawScope.size,
        )
    }
}
