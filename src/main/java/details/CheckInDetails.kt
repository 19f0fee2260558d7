package details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.wellbeing.WellbeingMetric
import app.zalbenor.MoodCategoryUtils
import model.MoodFrequency
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

/**
 * One wellbeing survey: each dimension with the average answer of each of its metrics (a bar of the
 * full scale); a tap on a dimension opens its detail, the button at the end opens a new survey.
 */
@Composable
fun CheckInDetails(
    record: CheckInRecord,
    modifier: Modifier = Modifier,
    onNavDimension: (WellbeingDimension) -> Unit,
    onNavWellbeingSurvey: () -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    val maxScore = MoodFrequency.entries.maxOf { it.value }.toFloat()
    Column(modifier.verticalScroll(rememberScrollState()).padding(vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        WellbeingMetric.metricsByDimension().forEach { (dimension, metrics) ->
            Column(Modifier.fillMaxWidth().clickable { onNavDimension(dimension) }, verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(dimension.key.replaceFirstChar { it.uppercase() }, color = colors.textPrimary, style = typography.title)
                metrics.forEach { metric ->
                    val score = record.averageScoreByMetric[metric] ?: 0f
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Text(metric.key, Modifier.width(110.dp), color = colors.textSecondary, style = typography.bodySmall)
                        Box(Modifier.weight(1f).height(12.dp)) {
                            Box(
                                Modifier.fillMaxWidth((score / maxScore).coerceIn(0f, 1f)).fillMaxHeight()
                                    .background(MoodCategoryUtils.accentColor(metric.moodCategory))
                            )
                        }
                    }
                }
            }
        }
        Text(
            stringResource(R.string.research_take_survey),
            Modifier.clickable(onClick = onNavWellbeingSurvey).padding(vertical = 12.dp),
            color = colors.primary,
            style = typography.body,
        )
    }
}
