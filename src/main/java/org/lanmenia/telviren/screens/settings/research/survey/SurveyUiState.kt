package org.lanmenia.telviren.screens.settings.research.survey

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import surveyoption.SurveyOption
import uc.c_2
import uc.u0_2

/**
 * This holds flows and callbacks rather than plain values, so the screen sees updates without a
 * new state object.
 */
data class SurveyUiState(
    val currentQuestion: StateFlow<SurveyQuestionRemote?>,
    val currentQuestionIndex: u0_2<Int>,
    val totalQuestions: StateFlow<Int>,
    val currentSurveyOptionsData: StateFlow<SurveyAnswer?>,
    val eventsFlow: c_2<SurveyViewModel.UiEvent>,
    val onSelectOption: (String, SurveyOption) -> Unit,
    val onRemoveCustomOption: (String) -> Unit,
    val onFetchPostalCode: (String, String) -> Unit,
    val onPreviousQuestion: () -> Unit,
    val onNextQuestion: () -> Unit,
    val onNavBackClick: () -> Unit,
)
