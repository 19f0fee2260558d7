/*
 * Fills the whole draw area with a vertical gradient running from transparent, through half-opaque
 * black, to solid black.
 */
package app.checkin6

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.MoodPalette

/**
 * Implementing the DrawScope function type lets the object be passed directly to drawBehind as its
 * draw lambda.
 */
object WeekBackgroundDrawer : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(
            brush = Brush.verticalGradient(
                colors = listOf(
                    MoodPalette.Transparent,
                    MoodPalette.Black.copy(alpha = 0.5f),
                    MoodPalette.Black
                )
            )
        )
    }
}
