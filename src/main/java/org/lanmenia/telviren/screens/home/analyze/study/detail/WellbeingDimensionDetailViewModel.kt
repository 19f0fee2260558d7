/*
 * Builds the UI state for one wellbeing dimension's detail screen from a survey date and dimension
 * read from saved navigation arguments. Repository survey and question flows become two state
 * flows: the chosen survey's answers grouped by metric, and per-metric average-score histories
 * across all surveys with the chosen date marked. Both start as empty maps and run only while
 * collected. Back navigation goes through the delegated NavEventSender.
 */
package org.lanmenia.telviren.screens.home.analyze.study.detail

import app.analyze.metric.WellbeingDimensionDetailUiState
import app.analyze.metric.WellbeingEntrySubset
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.mood.ui.AnalyzeWellbeingEntry
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import model.MoodFrequency
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import app.wellbeing.WellbeingMetric

class WellbeingDimensionDetailViewModel(
    wellbeingRepository: WellbeingRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * Stored as an epoch day; without it the screen shows today's survey, if one exists.
     */
    private val surveyDate =
        savedStateHandle.get<Long>("surveyDate")?.let { LocalDate.ofEpochDay(it) }
            ?: LocalDate.now()

    private val dimension =
        savedStateHandle.get<WellbeingDimension>("dimension") ?: WellbeingDimension.SOCIAL

    private val surveys = wellbeingRepository.getAllSurveysFlow()

    private val scoresByMoodFlow =
        wellbeingRepository.getQuestions().map { all -> all.groupBy { it.metric } }
            .stateInWhileSubscribed(viewModelScope, mapOf())

    /**
     * Emits null when no survey matches the date; responsesMap drops those, so scoresByMood keeps
     * its previous value, initially empty.
     */
    private val responses = surveys.map { it.find { it.surveyDate.toLocalDate() == surveyDate } }
    private val responsesMap =
        responses.filterNotNull().map { it.scores.associateBy { it.question.mood } }

    private val dateFormatter by lazy { DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()) }

    /**
     * A dimension with no metrics gives an empty averageScoresByDate map.
     */
    private val dimensionMetrics by lazy {
        WellbeingMetric.metricsByDimension()[dimension] ?: emptyList()
    }

    val dimensionDetail = WellbeingDimensionDetailUiState(
        dimension = dimension,
        scoresByMood = combine(
            scoresByMoodFlow,
            responsesMap,
        ) { map, responses ->
            map.mapValues { (_, scores) ->
                scores.map { it.mood to (responses[it.mood]?.score ?: MoodFrequency.NOT_AT_ALL) }
            }
        }.stateInWhileSubscribed(viewModelScope, mapOf()),
        averageScoresByDate = surveys.map { records ->
            dimensionMetrics.associateWith { metric ->
                WellbeingEntrySubset(
                    5,
                    selectedIndex = records.map { it.surveyDate.toLocalDate() == surveyDate }.lastIndexOf(true),
                    data = records.map { record ->
                        AnalyzeWellbeingEntry(
                            text = record.surveyDate.format(dateFormatter),
                            value = record.averageScoreByMetric[metric] ?: 0f,
                            moodCategory = metric.moodCategory,
                            isSelected = record.surveyDate.toLocalDate() == surveyDate
                        )
                    }
                )
            }
        }.stateInWhileSubscribed(viewModelScope, mapOf()),
        onBack = ::popBackStack
    )
}
