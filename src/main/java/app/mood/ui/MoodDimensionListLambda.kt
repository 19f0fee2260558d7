/*
 * Builds the item content for a lazy list of wellbeing dimensions: each index looks up its
 * dimension, draws a separator, and renders that dimension's metrics with the record's average
 * scores through renderDimension.
 */
package app.mood.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import org.lanmenia.telviren.data.local.entity.CheckInRecord
import app.wellbeing.WellbeingMetric as ReasonMetric
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

internal fun MoodDimensionListLambda(
    items: List<WellbeingDimension>,
    group: CheckInRecord,
    metricsByDimension: Map<WellbeingDimension, List<ReasonMetric>>,
    onEvent: (WellbeingDimension) -> Unit
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val targetDimension = items[index]
    val viewerState = group

    key(viewerState.id) {
        // The first item gets only a spacer, and every later item is preceded by a divider, so
        // separators sit between sections and never above the first.
        if (index > 0) {
            HorizontalDivider(
                modifier = Modifier
                    .padding(
                        top = AppDimensions.appDimensions.current.topSpacing,
                        bottom = AppDimensions.appDimensions.current.sectionSpacing
                    )
            )
        } else {
            Spacer(Modifier.height(AppDimensions.appDimensions.current.sectionSpacing))
        }

        // A dimension missing from the map renders with no metrics rather than failing.
        val metricsForSection = metricsByDimension[targetDimension] ?: emptyList()

        val currentMetricScoreMap = viewerState.averageScoreByMetric

        val eventInvokeRef = onEvent
        // Remembering on both the callback and the dimension keeps the same click lambda across
        // recompositions until either of them changes.
        val viewDetailLambda = remember(eventInvokeRef, targetDimension) {
            { eventInvokeRef(targetDimension) }
        }

        renderDimension(
            targetDimension,
            metricsForSection,
            currentMetricScoreMap,
            onOpenDetail = viewDetailLambda as () -> Unit,
        )
    }
}
