/*
 * Sends the question id and the selected option id to onAnswer, with an empty id when nothing is
 * selected.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote

class SubmitAnswerAction(
    val onAnswer: (String, String) -> Unit,
    val question: SurveyQuestionRemote,
    val answer: SurveyAnswer,
) : () -> Unit {
    override fun invoke() = onAnswer(question.id, (answer as SurveyAnswer.OptionAnswer).selectedOption?.optionId ?: "")
}
