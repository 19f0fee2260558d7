/*
 * Stores every argument for TagSelectorRow and replays them unchanged when invoked, so that
 * composable call can be carried around as an object.
 */
package app.zalbenor

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import moodlist.TagItem

internal class TagFlowLambda(
    private val items: List<TagItem>,
    private val itemColors: List<Color>,
    private val modifier: Modifier,
    private val tagStyle: androidx.compose.ui.focus.FocusManager,
    private val label: String,
    private val selectable: Boolean,
    private val wrapped: Boolean,
    private val enabled: Boolean,
    private val onTagClick: (String) -> Unit,
    private val onAddClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit,
    private val onTagSelect: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are bound by position. Reordering these fields or TagSelectorRow's parameters
        // silently swaps values of the same type, such as the four String callbacks or the three
        // Booleans.
        TagSelectorRow(
            items,
            itemColors,
            modifier,
            tagStyle,
            label,
            selectable,
            wrapped,
            enabled,
            onTagClick,
            onAddClick,
            onDeleteClick,
            onTagSelect
        )
    }
}
