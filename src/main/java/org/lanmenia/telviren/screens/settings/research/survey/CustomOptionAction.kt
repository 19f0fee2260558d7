/*
 * Acts as a backspace for the custom text of the current option answer and reports the shortened
 * option through onOptionChanged.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import surveyoption.SurveyOption

class CustomOptionAction(
    val answer: SurveyAnswer,
    val onOptionChanged: (String, SurveyOption) -> Unit,
    val question: SurveyQuestionRemote,
) : () -> Unit {
    override fun invoke() {
        // The answer must be an OptionAnswer, or this cast throws.
        val optionAnswer = (answer as SurveyAnswer.OptionAnswer)
        // With no selection or empty text nothing is sent. For example, "ab" becomes "a".
        if (!optionAnswer.selectedOption?.customValue.isNullOrEmpty()) {
            val optionId = optionAnswer.selectedOption?.optionId ?: ""
            val customValue = optionAnswer.selectedOption?.customValue ?: ""

            // Removes the last character of the custom value
            onOptionChanged(
                question.id,
                SurveyOption(
                    optionId = optionId,
                    text = customValue.dropLast(1),
                    customValue = customValue.dropLast(1),
                )
            )
        }
    }
}
