/*
 * Emits one TagLayout.TagGroup per tag inside a flow row, followed by an optional text field for
 * adding tags. Each tag's click, delete and select callbacks are wrapped in handler objects built
 * from the context, the shared enabled flag and that tag. The outer enabled flag therefore reaches
 * only these handlers. Each tag's own selected state decides how its chip is drawn.
 */
package app.zalbenor

import android.content.Context
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import moodlist.TagItem
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.relocation.BringIntoViewRequester

internal class TagFlowContent(
    private val items: List<TagItem>,
    private val itemColors: List<Color>,
    private val selectable: Boolean,
    private val wrapped: Boolean,
    private val showAdd: Boolean,
    private val onAddClick: (String) -> Unit,
    private val tagStyle: androidx.compose.ui.focus.FocusManager,
    private val tagShape: BringIntoViewRequester,
    private val context: Context,
    private val enabled: Boolean,
    private val onTagClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit,
    private val onTagSelect: (TagItem) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // item.selected becomes TagGroup's enabled, so only selected tags get the gradient border
        // and gradient text. Unselected tags use the plain content colour.
        items.forEach { item ->
            TagLayout.TagGroup(
                tag = item.name,
                enabled = item.selected,
                items = itemColors,
                selectable = selectable,
                wrapped = wrapped,
                onTagClick = TagClickHandler(
                    context,
                    enabled,
                    tagStyle,
                    onTagClick,
                    item
                ),
                onDeleteClick = TagSubmitHandler(
                    onDeleteClick,
                    context,
                    enabled,
                    item
                ),
                onTagSelect = TagSelectHandler(
                    onTagSelect,
                    context,
                    enabled,
                    item
                )
            )
        }
        // The add field is never shown in wrapped mode, even if showAdd is true.
        if (showAdd && !wrapped) {
            // Keying remember on onAddClick keeps the same lambda instance across recompositions
            // until the callback itself changes. This gives TagInputField a stable parameter.
            val onAdd = remember(onAddClick) { { text: String -> onAddClick(text) } }
            // tagStyle is passed on as the focus manager and tagShape as the bring-into-view
            // requester.
            TagInputField(itemColors, onAdd, focusManager = tagStyle, bringIntoViewRequester = tagShape)
        }
    }
}
