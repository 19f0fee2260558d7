/*
 * Picks the top bar's navigation icon from the selection state: a clear button while something is
 * selected, otherwise a selectable button that runs the given onClick.
 */
package app.mood.compose

import app.cyvato.NegativeStatement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.R
import app.ui.buttons.IconTextButton

class SelectionIconContent(
    private val onClick: () -> Unit,
    private val index: Int,
    private val item: NegativeStatement?,
    private val onSelect: (Int?, String) -> Unit,
    private val label: String,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
) {

    @Composable
    operator fun invoke(selectionState: SelectionState) {
        // Only ANY_SELECTED shows the clear icon, and every other SelectionState value falls to
        // the else branch. The clear action is rebuilt on each recomposition from the current
        // constructor values.
        if (selectionState == SelectionState.ANY_SELECTED) {
            IconTextButton(
                iconRes = R.drawable.cmp_clear,
                onClick = ClearFieldAction(item, onSelect, label, indexState, textState),
            )
        } else {
            IconTextButton(
                iconRes = R.drawable.cmp_selectable,
                onClick = onClick,
            )
        }
    }
}
