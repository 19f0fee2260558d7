package app.search.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool

fun LazyListScope.ToolListBuilder(toolsState: List<HomeTool>, state : SearchToolUiState, bookmarks: Map<*, *>) {

    // A spacer as tall as the theme selector strip drawn over the top of the list, so the tools start below it.
    item {
        Box(
            modifier = Modifier.height(ItemSpacing.dp)
        )
    }

    items(
        count = toolsState.size,
        key = null
    ) { index ->
        val tool = toolsState[index]
        // A tool counts as bookmarked only when its id maps to a non-null value. Bookmark controls
        // and onSearchTool apply only in SEARCH mode.
        ToolItem(
            tool = tool,
            onClick = {
                if (state.mode == SearchToolMode.SEARCH) {
                    state.onSearchTool(tool)
                }
                else 
                    state.onTool(tool)
                  },
            showBookmark = state.mode == SearchToolMode.SEARCH,
            isBookmarked = bookmarks[tool.id] != null,
            bookmarkAction = state.bookmarkAction
        )
    }
}
