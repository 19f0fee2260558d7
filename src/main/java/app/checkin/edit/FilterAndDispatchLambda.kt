package app.checkin.edit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * kind selects the body, and captured must match it: a MutableState<TextFieldValue> for 0, an
 * Int otherwise, or the cast throws.
 */
class FilterAndDispatchLambda(val captured: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val tfv = p1 as TextFieldValue
            val regex = Regex("^-?[0-9]{0,3}\$") // Up to three digits with an optional leading minus
            val wholeOldText = tfv.text
            // Edits that don't match are dropped and the state keeps its old value. Both "" and
            // "-" match.
            if (wholeOldText.matches(regex)) {
                @Suppress("UNCHECKED_CAST")
                val textState = captured as MutableState<TextFieldValue>
                textState.value = tfv
            }
            Unit
        }
        else -> captured as Int
    }
}
