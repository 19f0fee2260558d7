/*
 * One function object that performs one of three callbacks picked by caseIndex at construction,
 * casting receiver and baseJson to what that case needs. Case 0 maps a row index to its option's
 * action, case 1 calls perform on the receiver and then forwards a Boolean, and every other index
 * passes a question id and an option id string to a remove callback.
 */
package app.reflect.summary

import app.repository.ReflectTakeAway
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel.OnRemoveCustomOptionRef

// caseIndex selects which of the bundled callbacks this instance performs
class SurveyClickHandler(
    private val caseIndex: Int,
    private val receiver: Any,
    private val baseJson: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // E.g. value 2 returns the action of list element 2; an index past the end throws.
                val intValue = (value as Number).toInt()
                val item = (baseJson as List<*>)[intValue]
                return (receiver as OptionIdSelector).invoke(item as ReflectTakeAway)
            }
            1 -> {
                val checked = value as Boolean
                (receiver as app.accessibility.semantics.Unit).perform()
                (baseJson as (Boolean) -> Unit).invoke(checked)
                return Unit
            }
            else -> {
                val idOption = value as String
                val id = (baseJson as SurveyQuestionRemote).id
                (receiver as OnRemoveCustomOptionRef).invoke(id, idOption)
                return Unit
            }
        }
    }
}
