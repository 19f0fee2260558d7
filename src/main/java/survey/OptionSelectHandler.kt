/*
 * Turns a picked string into an answer for the held question, using the string as both optionId
 * and text, with a null customValue.
 */
package survey

import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.screens.settings.research.survey.OnSelectOptionRef

class OptionSelectHandler(
    private val onOptionSelected: OnSelectOptionRef,
    private val question: SurveyQuestionRemote
) : Function1<String, Unit> {
    override fun invoke(value: String) {
        onOptionSelected(question.id, SurveyAnswer(value, value, null))
    }
}
