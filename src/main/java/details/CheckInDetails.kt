package details

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.mood.ui.MoodDimensionListLambda
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.wellbeing.WellbeingMetric
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

/**
 * One wellbeing survey: each dimension with the average answer of each of its metrics (the first
 * commit's dimension sections, MoodDimensionListLambda); a tap on a dimension opens its detail, the
 * button at the end opens a new survey.
 */
@Composable
fun CheckInDetails(
    record: CheckInRecord,
    modifier: Modifier = Modifier,
    onNavDimension: (WellbeingDimension) -> Unit,
    onNavWellbeingSurvey: () -> Unit,
) {
    val metricsByDimension = WellbeingMetric.metricsByDimension()
    val dimensions = metricsByDimension.keys.toList()
    LazyColumn(modifier) {
        items(dimensions.size, itemContent = MoodDimensionListLambda(dimensions, record, metricsByDimension, onNavDimension))
        item {
            Text(
                stringResource(R.string.research_take_survey),
                Modifier.clickable(onClick = onNavWellbeingSurvey).padding(vertical = 12.dp),
                color = LocalAppColorPalette.current.primary,
                style = LocalTypography.current.body,
            )
        }
    }
}
