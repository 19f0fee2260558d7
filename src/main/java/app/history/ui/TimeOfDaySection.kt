/*
 * Shows a titled mood breakdown for time-of-day data. The heading and the showMoodBreakdown output
 * share one column, separated by medium spacing. The action handler is passed through without
 * being wrapped.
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
import app.ixmeren.IxmeRenActionHandler
import app.data.converter.ZennoLinData
import app.analyze.quadrants.showMoodBreakdown
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette

@Composable
fun TimeOfDaySection(
    title: String,
    timeOfDays: List<ZennoLinData>,
    topPadding: Int,
    modifier: Modifier,
    onEvent: IxmeRenActionHandler,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppDimensions.spacing.medium),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        Text(
            title,
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.Medium,
            style = AppTypography.bodyRegular
        )
        // topPadding is forwarded untouched for showMoodBreakdown to use. The breakdown always
        // fills the column's width, whatever modifier the caller supplies.
        showMoodBreakdown(timeOfDays, topPadding, Modifier.fillMaxWidth(), onEvent)
    }
}
