/*
 * Draws one wellbeing dimension as a clickable card: a title row with an info button, a subtitle,
 * and a chart of the dimension's metrics. Metric titles and average scores are turned into chart
 * entries, and both the card and the info button call the same onOpenDetail callback.
 */
package app.mood.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.analyze.metric.WellbeingEntrySubset
import app.theme.AppDimensions
import app.theme.AppTheme
import app.ui.buttons.IconTextButton
import app.share.clickableComposed as clickableArea
import app.ui.zennolin.EntriesChart as ZennoLin
import org.lanmenia.telviren.R
import app.wellbeing.WellbeingMetric as ReasonMetric
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

@Composable
fun renderDimension(
    dimension: WellbeingDimension,
    metrics: List<ReasonMetric>,
    averageScoreByMetric: Map<ReasonMetric, Float>,
    modifier: Modifier = Modifier,
    onOpenDetail: () -> Unit,
) {
    // The context is read here because the remember block below is not composable and cannot read
    // composition locals itself.
    val context = LocalContext.current
    // Entries are rebuilt when the metrics list or the scores change, not when the locale
    // changes alone. A metric with no average is charted at 1f.
    val entries = remember(metrics, averageScoreByMetric) {
        // Entries keep the order of the metrics list, each pairing the localized title with its
        // score and the metric's mood category.
        metrics.map { metric ->
            AnalyzeWellbeingEntry(
                context.getString(metric.titleRes),
                averageScoreByMetric[metric] ?: 1f,
                metric.moodCategory,
                null,
            )
        }
    }
    // MoodActionLambda mode 0 calls onOpenDetail and returns Unit, and remembering it rebuilds the
    // click handler only when the callback changes.
    val openDetail = remember(onOpenDetail) { MoodActionLambda(onOpenDetail, 0) }
    Column(
        modifier = modifier.clickableArea(true, openDetail as () -> Unit),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        )
        {
            Text(
                text = stringResource(dimension.titleRes),
                color = AppTheme.colors.textPrimary,
                fontWeight = FontWeight.SemiBold,
                style = AppTheme.typography.title,
            )
            // The info button triggers the same callback as tapping anywhere on the card.
            IconTextButton(
                iconRes = R.drawable.info_24px,
                onClick = onOpenDetail,
            )

        }
        Spacer(Modifier.height(AppDimensions.appDimensions.current.titleSpacing))
        Text(
            text = stringResource(dimension.subtitleRes),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(AppDimensions.appDimensions.current.sectionSpacing))

        // displayedElements equals the entry count so every metric is charted, and selectedIndex
        // of -1 matches no entry index.
        ZennoLin(
            WellbeingEntrySubset(
                displayedElements = entries.size,
                selectedIndex = -1,
                data = entries,
            )
        )
    }
}
