package app.checkin.ui

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content, then a vertical scrim gradient over it
 */
val GradientBackgroundDraw: ContentDrawScope.() -> Unit = {
    drawContent()

    drawRect(
        brush = androidx.compose.ui.graphics.Brush.verticalGradient(
            colors = listOf(
                CheckInImageCard.scrimColor, CheckInImageCard.transparentColor
            )
        )
    )
}
