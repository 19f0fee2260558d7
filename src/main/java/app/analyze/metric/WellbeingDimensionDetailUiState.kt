/*
 * Holds what the dimension detail page needs: its dimension, two observable metric-keyed maps and
 * a back action.
 */
package app.analyze.metric

import model.MoodFrequency
import app.wellbeing.WellbeingMetric as SurveyDate
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The maps are StateFlows, so new values recompose the content without a new state object.
 */
data class WellbeingDimensionDetailUiState(
    val dimension: WellbeingDimension,
    val scoresByMood: StateFlow<Map<SurveyDate, List<Pair<Mood, MoodFrequency>>>>,
    val averageScoresByDate: StateFlow<Map<SurveyDate, WellbeingEntrySubset>>,
    val onBack: () -> Unit,
)
