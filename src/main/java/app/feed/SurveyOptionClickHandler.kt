/*
 * Turns a value change on one survey option into a SurveyAnswer and forwards it to the selection
 * handler.
 */
package app.feed

import app.reflect.summary.SurveyOptionHandler
import org.lanmenia.telviren.data.remote.model.SurveyOptionRemote
import survey.SurveyAnswer

class SurveyOptionClickHandler(
    private val option: SurveyOptionRemote,
    private val onOptionSelect: SurveyOptionHandler
) : (String?) -> Unit {

    override fun invoke(value: String?) {
        // Custom options report the typed value, with null becoming an empty string; fixed options
        // report their own text whatever value arrives.
        val customValue = if (option.custom) {
            value.orEmpty()
        } else {
            option.text
        }

        // customValue keeps the raw value, so it can be null while optionValue never is.
        onOptionSelect(
            SurveyAnswer(
                optionId    = option.id,
                optionValue = customValue,
                customValue = value
            )
        )
    }

}
