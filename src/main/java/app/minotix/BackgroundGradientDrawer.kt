/*
 * Paints a black base, then a horizontal gradient between the two animated colors at 13% opacity,
 * then the node's own content on top, so the card body always sits above the tinted background.
 */
package app.minotix

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.theme.MoodPalette

class BackgroundGradientDrawer(
    val startColorAnimation: State<Color>,
    val endColorAnimation: State<Color>,
) : (ContentDrawScope) -> Unit {
    override operator fun invoke(drawScope: ContentDrawScope): Unit = drawScope.run {
        drawRect(MoodPalette.Black)
        val brush = Brush.horizontalGradient(listOf(startColorAnimation.value, endColorAnimation.value))
        drawRect(brush, alpha = 0.13f)
        drawContent()
    }
}
