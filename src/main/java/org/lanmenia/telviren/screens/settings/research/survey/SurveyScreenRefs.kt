package org.lanmenia.telviren.screens.settings.research.survey

import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import survey.OptionSelectHandler
import surveyoption.SurveyOption

// The survey screen's names for SurveyUiState's callbacks, and the calls it makes on them with
// the whole question where the view model takes the question's id.

/** Records an answer of a question (question id, answer). */
typealias OnSelectOptionRef = (String, SurveyOption) -> Unit

/** Removes a custom answer of a question (question id, option id). */
typealias OnRemoveCustomOptionRef = (String, String) -> Unit

/** Fills a postal-code answer from the device's location (question id, option id). */
typealias FetchPostalCodeRef = (String, String) -> Unit

/** Back steps to the previous question; on the first one it leaves the survey. */
val SurveyUiState.onBack: () -> Unit get() = onPreviousQuestion

operator fun OnSelectOptionRef.invoke(question: SurveyQuestionRemote, option: SurveyOption) = invoke(question.id, option)

/** A picked value (the picker's row) is both the answer's option id and its text. */
operator fun OnSelectOptionRef.invoke(question: SurveyQuestionRemote, value: String) = OptionSelectHandler(this, question).invoke(value)

@JvmName("invokeRemove")
operator fun OnRemoveCustomOptionRef.invoke(question: SurveyQuestionRemote, optionId: String) = invoke(question.id, optionId)

/** The answers of a several-choice question. */
val SurveyAnswer.MultipleSelection.options: List<SurveyOption> get() = selectedOptions
