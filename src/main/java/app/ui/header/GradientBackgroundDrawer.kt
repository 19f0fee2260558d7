package app.ui.header

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.theme.MoodPalette

// Vertical fade from transparent to black, drawn behind the bottom buttons.
object GradientBackgroundDrawer : (DrawScope) -> Unit by { drawScope ->
    drawScope.drawRect(
        brush = Brush.verticalGradient(
            colors = listOf(
                MoodPalette.Transparent,
                MoodPalette.Black,
                MoodPalette.Black
            )
        )
    )
}
