/*
 * Cross-fades the top bar's navigation icon whenever the selection state changes, building a
 * SelectionIconContent from the same constructor values for each state. Crossfade passes its own
 * state to the lambda, so the outgoing and incoming icons each render for the state they belong
 * to.
 */
package app.mood.compose

import app.cyvato.NegativeStatement
import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class TopBarAnimationContent(
    private val selectionState: SelectionState,
    private val onClick: () -> Unit,
    private val index: Int,
    private val item: NegativeStatement?,
    private val onSelect: (Int?, String) -> Unit,
    private val label: String,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
) {

    @Composable
    operator fun invoke() {
        Crossfade(
            targetState = selectionState,
            label = "Animation for the topAppBar",
        ) { state ->
            SelectionIconContent(
                onClick,
                index,
                item,
                onSelect,
                label,
                indexState,
                textState,
            )(state)
        }
    }
}
