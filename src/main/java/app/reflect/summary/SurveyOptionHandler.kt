package app.reflect.summary

import androidx.compose.runtime.MutableState
import app.actions.SummaryAction
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.screens.settings.research.survey.SurveyViewModel.OnSelectOptionRef
import survey.SurveyAnswer

// caseIndex selects which of the bundled callbacks this instance performs
class SurveyOptionHandler(
    private val caseIndex: Int,
    private val receiver: Any,
    private val baseJson: Any,
) : (Any?) -> Any? {

    /**
     * This constructor always selects case 1.
     */
    constructor(state: MutableState<Boolean>, callback: (SummaryAction) -> Unit) : this(1, state, callback)

    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // Case 0 still indexes the list, so a bad index throws, but it always returns null.
            0 -> {
                (baseJson as List<*>).get((value as Number).toInt())
                (receiver as NullOptionSelector)
                return null
            }
            // Case 1 clears the flag before running the action, so the action already sees it
            // false.
            1 -> {
                val action = value as SummaryAction
                (receiver as MutableState<Boolean>).value = false
                (baseJson as (SummaryAction) -> Unit).invoke(action)
                return Unit
            }
            // Case 2 adds entries 1 to 4 in order; entry 1 needs a non-collapsed range and
            // editableState true, entry 2 only a non-collapsed one.
            2 -> {
                val scope = value as p0.k
                val manager = receiver as F0.b0_2
                val collapsed = G1.K_2.b(manager.j().b)
                val editableState = manager.j
                val cutEnabled = !collapsed && editableState.value as Boolean
                val menuState = baseJson as p0.n_2
                p0.k.b(scope, B0.D_2(1), cutEnabled, ContextMenuItemAction(1, menuState, manager))
                p0.k.b(scope, B0.D_2(2), !collapsed, F0.d0_2(0, menuState, manager))
                // Entry 3 also needs manager.f present with c() true; a null f disables it.
                val pasteEnabled = editableState.value as Boolean && manager.f?.c() == true
                p0.k.b(scope, B0.D_2(3), pasteEnabled, F0.e0_2(0, menuState, manager))
                // Entry 4 is disabled only when this value equals the text length.
                val selectAllEnabled = G1.K_2.c(manager.j().b) != manager.j().a.a.length
                p0.k.b(scope, B0.D_2(4), selectAllEnabled, F0.f0_2(menuState, manager))
                return Unit
            }
            // Case 3 records the answer under the question's id.
            3 -> {
                val selectedOption = value as SurveyAnswer
                val id = (baseJson as SurveyQuestionRemote).id
                (receiver as OnSelectOptionRef).invoke(id, selectedOption)
                return Unit
            }
            else -> {
                val fieldValue = value as M1.F_2
                // Exactly 60 characters is accepted; at 61 neither the state nor the callback
                // changes, so the two stay in step.
                val annotated = fieldValue.a
                // Edits longer than 60 characters are ignored
                if (annotated.a.length <= 60) {
                    (receiver as MutableState<M1.F_2>).value = fieldValue
                    (baseJson as (String) -> Unit).invoke(annotated.a)
                }
                return Unit
            }
        }
    }
}
