/*
 * One function object whose caseIndex, fixed at construction, picks one of five behaviours, with
 * receiver and baseJson cast to what that case needs. Case 0 returns null, case 1 clears a Boolean
 * state then forwards a SummaryAction, case 2 does nothing, case 3 passes a question id and the
 * chosen answer to a select callback, and any higher index takes text-field edits.
 */
package app.reflect.summary

import androidx.compose.runtime.MutableState
import app.actions.SummaryAction
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel.OnSelectOptionRef
import survey.SurveyAnswer
import androidx.compose.ui.text.input.TextFieldValue

// caseIndex selects which of the bundled callbacks this instance performs
class SurveyOptionHandler(
    private val caseIndex: Int,
    private val receiver: Any,
    private val baseJson: Any,
) : (Any?) -> Any? {

    /**
     * Fixes caseIndex to 1, so the given state is set to false before the callback receives the
     * action.
     */
    constructor(state: MutableState<Boolean>, callback: (SummaryAction) -> Unit) : this(1, state, callback)

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // MoodListContent uses this case as its content-type function, so every option row
            // gets null.
            0 -> {
                (baseJson as List<*>).get((value as Number).toInt())
                (receiver as NullOptionSelector)
                return null
            }
            1 -> {
                val action = value as SummaryAction
                (receiver as MutableState<Boolean>).value = false
                (baseJson as (SummaryAction) -> Unit).invoke(action)
                return Unit
            }
            2 -> {
                return Unit
            }
            3 -> {
                val selectedOption = value as SurveyAnswer
                val id = (baseJson as SurveyQuestionRemote).id
                (receiver as OnSelectOptionRef).invoke(id, selectedOption)
                return Unit
            }
            else -> {
                // The state is written before the text callback runs, and both are skipped
                // together, e.g. a 61-character edit leaves the field as it was while 60 is
                // accepted.
                val fieldValue = value as TextFieldValue
                val annotated = fieldValue.annotatedString
                // Edits longer than 60 characters are ignored
                if (annotated.text.length <= 60) {
                    (receiver as MutableState<TextFieldValue>).value = fieldValue
                    (baseJson as (String) -> Unit).invoke(annotated.text)
                }
                return Unit
            }
        }
    }
}
