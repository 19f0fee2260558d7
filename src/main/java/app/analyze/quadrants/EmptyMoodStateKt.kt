/*
 * Draws a row of vertical bars, one per rating point, in the palette's tertiary colour. Each bar
 * is shorter than the one before it and is centred vertically in a canvas of fixed size.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.theme.LocalAppColorPalette

private val barWidth = 4.dp
private val maxRatingBarHeight = 16.dp

@Composable
fun RatingBars(
    rating: Int,
    modifier: Modifier,
) {
    val barColor = LocalAppColorPalette.current.tertiary

    // Draw rating bars
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.padding(vertical = 8.dp)
    ) {

        // A rating of zero or below draws no bars. With rating 3, the bar heights are 16, 13.5 and
        // 11 dp, because each index subtracts heightIncrement once more.
        repeat(rating) { index ->
            Canvas(
                modifier = Modifier.size(width = barWidth, height = maxRatingBarHeight)
            ) {
                val width = barWidth.toPx()
                val height = (maxRatingBarHeight - index * heightIncrement).toPx()
                // Moving the top down by half of the unused canvas height centres each shorter
                // bar. For example, an 11 dp bar in the 16 dp canvas starts 2.5 dp down.
                drawRect(
                    color = barColor,
                    topLeft = Offset(0f, (size.height / 2) - (height / 2)),
                    size = Size(width, height)
                )
            }
        }

    }
}
