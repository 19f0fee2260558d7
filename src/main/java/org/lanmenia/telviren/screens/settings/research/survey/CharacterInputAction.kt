/*
 * Appends one typed character to the custom text of the current option answer and reports the new
 * option for the question through onOptionChanged.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import surveyoption.SurveyOption

class CharacterInputAction(
    val answer: SurveyAnswer,
    val onOptionChanged: (String, SurveyOption) -> Unit,
    val question: SurveyQuestionRemote,
) : (String) -> Unit {
    override fun invoke(character: String) = onOptionChanged(
        question.id,
        (answer as SurveyAnswer.OptionAnswer).run {
            // With no selected option the text starts empty, so typing "a" gives customValue "a"
            // and text "a".
            val customValue = (selectedOption?.customValue ?: "") + character

            SurveyOption(
                optionId = selectedOption?.optionId ?: "",
                customValue = customValue,
                text = customValue,
            )
        }
    )
}
