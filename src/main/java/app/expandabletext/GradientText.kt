/*
 * Draws text filled with a linear gradient over the given colors, and pads lists of fewer than two
 * colors into a usable pair.
 */
package app.expandabletext

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import app.theme.MoodPalette

@Composable
fun GradientText(
    text: String,
    style: TextStyle,
    listColors: List<Color>,
    modifier: Modifier = Modifier,
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // A gradient needs at least two colors
    val colors = remember(listColors) {
        when {
            // An empty list falls back to solid black, and a single color is doubled, so the
            // gradient draws as that one flat color.
            listColors.isEmpty() -> listOf(MoodPalette.Black, MoodPalette.Black)
            listColors.size == 1 -> listOf(listColors.first(), listColors.first())
            else -> listColors
        }
    }
    Text(
        text = text,
        modifier = modifier
            .graphicsLayer(alpha = 0.99f)
            .drawWithCache {
                val brush = Brush.linearGradient(
                    colors
                )
                onDrawWithContent(BrushDrawer(brush))
            },
        style = style,
        onTextLayout = { onTextLayout(it) }
    )
}
