/*
 * Shows a titled category chart: the title heading sits above a MoodBreakdown drawn from the
 * CategoryChartData items, with large spacing between them. Item taps go straight to onItemClick.
 */
package app.history.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.analyze.CategoryChartData
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ixmeren.ViewModelEventHandler
import app.analyze.quadrants.MoodBreakdown

@Composable
fun TitledItemsSection(
    title: String,
    items: List<CategoryChartData>,
    modifier: Modifier,
    onItemClick: ViewModelEventHandler,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimensions.spacing.large),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            title,
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.Medium,
            style = AppTypography.bodyRegular
        )
        // MoodBreakdown is given a list of CategoryChartData here, a different argument type from
        // the Mood count map that EmotionsGraph passes through the ZennoLin alias. Its width is
        // always set to fill the column.
        MoodBreakdown(
            items,
            modifier = Modifier.fillMaxWidth(),
            onEvent = onItemClick,
        )
    }
}
