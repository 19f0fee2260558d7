package app.search.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool

fun LazyListScope.ToolListBuilder(toolsState: List<HomeTool>, state : SearchToolUiState, bookmarks: Map<*, *>) {

    // A spacer as tall as the viewport, so the tools start one full screen down.
    item {
        Box(
            modifier = Modifier.fillParentMaxHeight()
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
