/*
 * Draw-behind callback that fills the whole drawing area with a vertical gradient running from
 * Wisteria at the top to Black at the bottom.
 */
package app.reflect.summary

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.MoodPalette

object GradientBackground : (DrawScope) -> Unit {
    override fun invoke(drawBehind: DrawScope) {
        val colors = arrayOf(
            MoodPalette.Wisteria,
            MoodPalette.Black,
        )
        drawBehind.drawRect(
            brush = Brush.verticalGradient(colors.toList()),
        )
    }
}
