/*
 * Cross-fades the top bar's action area between selection states, drawing a SelectionTitleContent
 * for each one, so the select label fades in on ANY_SELECTED and fades out otherwise.
 */
package app.mood.compose

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager

class TopBarContent(
    private val selectionState: SelectionState,
    private val scrollBehavior: FocusManager,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
) {

    @Composable
    operator fun invoke(topBarScope: RowScope) {
        // The lambda's state is passed on, so each fading copy keeps the content of its own state.
        Crossfade(
            targetState = selectionState,
            label = "Animation for the topAppBar",
        ) { state ->
            SelectionTitleContent(scrollBehavior, indexState, textState)(state)
        }
    }
}
