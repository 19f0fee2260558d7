package app.navigation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette

/** Default diameter of a single dot. */
val DotIndicatorDotSize: Dp = 10.dp

/**
 * ViewPager dot indicator: draws a filled circle for each page, with a
 * highlighted color for the selected dot.
 */
@Composable
fun DotRow(
    totalPages: Int,
    selectedIndex: Int,
    dotSize: Dp = DotIndicatorDotSize,
    modifier: Modifier = Modifier,
) {
    val unselectedColor = LocalAppColorPalette.current.secondary
    val selectedColor = LocalAppColorPalette.current.accentEnd
    // Each dot gets a slot twice its diameter wide.
    val indicatorWidth = remember(dotSize, totalPages) { dotSize * (2 * totalPages) }
    // Width is 2 × dotSize × totalPages; e.g. 5 pages at 10.dp give 100.dp, 20.dp per dot.
    Canvas(modifier = modifier.width(indicatorWidth)) {
        val radius = dotSize.toPx() / 2f
        val slotWidth = size.width / totalPages
        // Centres sit half a slot in, so a 10.dp dot in a 20.dp slot leaves 5.dp on each side.
        val halfSlot = slotWidth / 2f
        // With zero pages the loop never runs, so nothing is drawn.
        for (index in 0 until totalPages) {
            drawCircle(
                color = if (index == selectedIndex) selectedColor else unselectedColor,
                radius = radius,
                center = Offset(index * slotWidth + halfSlot, center.y),
            )
        }
    }
}
