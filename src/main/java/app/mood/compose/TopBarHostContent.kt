/*
 * Assembles the top app bar with an accent container colour and an empty title. The navigation
 * slot holds the animated selection icon, and the actions slot holds the animated select label.
 * Both children share the same indexState and textState, so a reset from either slot clears the
 * selection seen by both.
 */
package app.mood.compose

import app.cyvato.NegativeStatement
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import app.theme.LocalAppColorPalette as LocalAppColors

class TopBarHostContent(
    private val selectionState: SelectionState,
    private val onClick: () -> Unit,
    private val index: Int,
    private val item: NegativeStatement?,
    private val onSelect: (Int?, String) -> Unit,
    private val label: String,
    private val indexState: MutableIntState,
    private val textState: MutableState<String>,
    private val scrollBehavior: FocusManager,
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Colours are read from the theme composition local on every call, so a theme change
        // recolours the bar.
        val colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.accent)
        TopAppBar(
            title = {},
            navigationIcon = {
                TopBarAnimationContent(selectionState, onClick, index, item, onSelect, label, indexState, textState)()
            },
            actions = {
                TopBarContent(selectionState, scrollBehavior, indexState, textState)(this)
            },
            colors = colors,
        )
    }
}
