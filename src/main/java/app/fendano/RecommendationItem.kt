/*
 * Draws one numbered recommendation as a column with a divider on top, then the index and title,
 * then the description underneath.
 */
package app.fendano

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.data.converter.Recommendation
import app.theme.AppTheme

@Composable
fun RecommendationItem(
    index: Int,
    item: Recommendation,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = AppTheme.tDimens.sectionSpacing + AppTheme.tDimens.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = AppTheme.tDimens.dividerThickness,
            color = AppTheme.tColors.surfaceB
        )

        Text(
            text = "$index. ${item.title}",
            color = AppTheme.tColors.accentStart,
            style = AppTheme.tTypography.displayMedium
        )

        Text(
            modifier = Modifier.padding(top = AppTheme.tDimens.spacing),
            text = item.description,
            color = AppTheme.tColors.tertiary,
            style = AppTheme.tTypography.monoLabel
        )
    }
}
