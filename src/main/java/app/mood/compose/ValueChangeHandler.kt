/*
 * Stores edited text in the shared text state, then forwards it together with the index read at
 * that moment, which is -1 after any reset.
 */
package app.mood.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ValueChangeHandler(
    private val onValueChange: (Int?, String) -> Unit,
    private val textState: MutableState<String>,
    private val indexState: MutableIntState,
) : (String) -> Unit {

    override fun invoke(value: String) {
        textState.value = value
        val currentIndex = indexState.value
        onValueChange(currentIndex, value)
    }
}
