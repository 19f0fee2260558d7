/*
 * Produces the content lambda for an animated switch keyed on a Boolean; it shows one tool item
 * for the given HomeTool with vertical theme padding, and clicking it runs the state's tool
 * navigation callback.
 */
package app.regulate

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool
import app.search.bookmark.ToolItem
import app.theme.AppDimensions

// Content of the suggestions AnimatedContent; the tools are only shown for a true target state.
internal fun RegulateAnimatedContent(
    uiState: RegulateUiState,
    listState: HomeTool
): @Composable AnimatedContentScope.(Boolean) -> Unit = { showSuggestions ->
    if (showSuggestions) {
        val dimensions = AppDimensions.appDimensions.current
        // The trailing content lambda is empty, so the item adds nothing beyond its own layout.
        ToolItem(
            item = listState,
            modifier = Modifier.padding(vertical = dimensions.verticalPadding),
            onToolItem = uiState.onNavToolItem,
        ) {}
    }
}
