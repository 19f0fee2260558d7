/*
 * Emits one BreatheItem per tool into the surrounding FlowRow and then adds a half-width spacer.
 * An item is marked as selected when the bookmarks map holds a non-null value under its id.
 */
package breathe.ui

import android.content.Context
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.screens.toolbox.HomeTool

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlowRowScope.BreatheTagsRow(
    toolsState: State<List<HomeTool.BreatheTool>>,
    itemWidth: Dp,
    uiState: BreatheUiState,
    selectedState: State<Map<String, Any?>>,
    context: Context,
    shareEnabled: Boolean
) {
    toolsState.value.forEach { item ->

        val mod = Modifier
            .weight(0.5f, true)
            .height(itemHeight)
            .width(itemWidth)

        // A key that is absent from the map and a key mapped to null both count as not bookmarked.
        val state = selectedState.value[item.id] != null

        // Each card gets its own TextInputHandler, built from the same context, flag and state.
        BreatheItem(item, state, mod, TextInputHandler(context, shareEnabled, uiState), uiState.onToggleBookmark)
    }
    // Fills the second column when the last row has a single item
    Spacer(
        Modifier
            .weight(0.5f, true)
    )
}
