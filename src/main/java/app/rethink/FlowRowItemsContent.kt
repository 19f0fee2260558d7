/*
 * Lays out one share card per tool inside a FlowRowScope, two cards to a row. Each card gets a
 * click handler that opens the tool's detail page and a toggle handler that flips its bookmark. A
 * card is selected when the bookmark map has an entry for the tool's id. The tool list and
 * bookmark map are Compose State values, so reading them here recomposes the row when either
 * changes.
 */
package app.rethink

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.share.clickableComposed as clickableCard
import app.theme.LocalAppDimensions as LocalDimensions
import app.screens.toolbox.HomeTool as Tool
import app.tools.toolCardHeight

@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalLayoutApi::class)
class FlowRowItemsContent(
    private val items: State<List<Tool.RethinkTool>>,
    private val density: BoxWithConstraintsScope,
    private val animatedVisibilityScope: SharedTransitionScope,
    private val animatedContentScope: AnimatedContentScope,
    private val context: Context,
    private val sharingEnabled: Boolean,
    private val uiState: RethinkUiState,
    private val selectedMap: State<Map<String, Tool>>
) {
    @Composable
    fun FlowRowScope.Content() {
        // items.value is read during composition, so a new tool list rebuilds the cards.
        items.value.forEach { item ->
            // Two cards per row
            val itemModifier = Modifier
                .width(density.maxWidth / 2 - LocalDimensions.current.smallSpacing)
                .height(toolCardHeight)
                .weight(0.5f, true)
                .clickableCard(true, ShareClickHandler(context, sharingEnabled, uiState, item))
            // Selection depends only on whether the map has a key for this id; the stored Tool
            // value is never read.
            val isSelected = selectedMap.value[item.id] != null

            animatedVisibilityScope.ShareCard(
                item,
                itemModifier,
                isSelected,
                animatedContentScope,
                ToggleHandler(uiState, item)::invoke
            )
        }
    }
}
