/*
 * Bundles everything a survey screen reads and calls. It holds flows for the current question, its
 * answer, the question count and one-off events, plus callbacks for options, postal code lookup
 * and moving between questions. The index is mutable, so holders can set it directly.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import surveyoption.SurveyOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

data class SurveyUiState(
    val currentQuestion: StateFlow<SurveyQuestionRemote>,
    val currentQuestionIndex: MutableStateFlow<Int>,
    val totalQuestions: StateFlow<Int>,
    val currentSurveyOptionsData: StateFlow<SurveyAnswer>,
    val eventsFlow: Flow<Any>,
    val onSelectOption: (String, SurveyOption) -> Unit,
    val onRemoveCustomOption: (String, String) -> Unit,
    val onFetchPostalCode: (String, String) -> Unit,
    val onPreviousQuestion: () -> Unit,
    val onNextQuestion: () -> Unit,
    val onNavBackClick: () -> Unit,
)
