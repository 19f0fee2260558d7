package app.zalbenor

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import moodlist.TagItem

/**
 * The tags of a TagSelectorRow inside its FlowRow: one TagGroup per item, then the add field (see TagFlowContent).
 * A missing callback does nothing.
 */
@Composable
fun FlowRowScope.TagFlow(
    items: List<TagItem>,
    itemColors: List<Color>,
    selectable: Boolean,
    wrapped: Boolean,
    showAdd: Boolean,
    onAddClick: ((String) -> Unit)?,
    context: Context,
    isEnabled: Boolean,
    onItemClick: ((String) -> Unit)?,
    onDeleteClick: ((String) -> Unit)?,
    onItemSelect: ((String) -> Unit)?,
    focusManager: FocusManager,
    bringIntoViewRequester: BringIntoViewRequester,
) {
    val content = TagFlowContent(
        items, itemColors, selectable, wrapped, showAdd, onAddClick ?: {}, focusManager, bringIntoViewRequester, context,
        isEnabled, onItemClick ?: {}, onDeleteClick ?: {}, { item -> onItemSelect?.invoke(item.name) },
    )
    with(content) { invoke() }
}
