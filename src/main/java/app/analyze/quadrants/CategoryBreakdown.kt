/*
 * Draws one labelled horizontal bar per CategoryChartData, in list order. Each bar is scaled
 * against the item with the most moods and split into coloured segments per quadrant. Bar width
 * comes from totalMoods, while segment sizes come from each StackedBarInfo's moodCount. A row is
 * clickable only when it has check-ins, and a click sends the item's category to onEvent.
 */
package app.analyze.quadrants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analyze.CategoryChartData
import app.ixmeren.ViewModelEventHandler
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import data.titleRes

/**
 * The bars of TitledItemsSection (sleep / exercise / steps): one row a range, its label and
 * check-in count beside its moods stacked by quadrant colour, as long as their share of the
 * fullest range (at least a sliver); a tap on a range with check-ins reports its category.
 */
@Composable
fun MoodBreakdown(items: List<CategoryChartData>, modifier: Modifier, onEvent: ViewModelEventHandler) {
    val dimens = LocalAppDimensions.current
    val colors = LocalAppColorPalette.current
    val labelStyle = LocalTypography.current.monoLabel
    // max is at least 1, so the width division never divides by zero, and an empty list also gives
    // 1. For example, totals of 8, 4 and 0 give a max of 8.
    val max = items.maxOfOrNull { it.totalMoods }?.coerceAtLeast(1) ?: 1
    Column(modifier, verticalArrangement = Arrangement.spacedBy(dimens.spacing)) {
        items.forEach { item ->
            Row(
                Modifier.fillMaxWidth().clickableComposed(item.totalCheckIns > 0) { onEvent(item.category) },
                horizontalArrangement = Arrangement.spacedBy(dimens.spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label shows the category title and its check-in count, such as "title (3)",
                // in a fixed 140 dp column.
                Text("${stringResource(item.category.titleRes)} (${item.totalCheckIns})", Modifier.width(140.dp), color = colors.accentEnd, style = labelStyle)
                Box(Modifier.weight(1f)) {
                    // The width fraction is totalMoods / max, clamped to 0.05..1. With a max of 8,
                    // a total of 4 fills half the bar, and a total of 0 still shows a 5% sliver.
                    Row(
                        Modifier.fillMaxWidth((item.totalMoods.toFloat() / max).coerceIn(0.05f, 1f)).height(16.dp).clip(CircleShape)
                            .background(colors.surfaceB),
                    ) {
                        // Zero counts are dropped because Compose weights must be positive. The
                        // remaining segments share the bar in proportion, so counts of 3 and 1
                        // take 75% and 25%.
                        item.stackedBars.filter { it.moodCount > 0 }.forEach {
                            // moodColor holds a packed Compose colour value (Color.value stored as
                            // a Long), so toULong rebuilds the same Color.
                            Box(Modifier.weight(it.moodCount.toFloat()).fillMaxHeight().background(Color(it.moodColor.toULong())))
                        }
                    }
                }
            }
        }
    }
}
