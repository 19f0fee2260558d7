/*
 * Resets the selection when invoked: if an item is present, its id and label go to onSelect first,
 * then the shared index becomes -1 and the text becomes empty.
 */
package app.mood.compose

import app.cyvato.NegativeStatement
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class ClearFieldAction(
    private val item: NegativeStatement?,
    private val onSelect: (Int?, String) -> Unit,
    private val label: String,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
) : () -> Unit {

    override fun invoke() {
        item?.let { onSelect(it.id, label) }
        indexState.intValue = -1
        textState.value = ""
    }
}
