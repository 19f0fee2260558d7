package app.search.bookmark

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.screens.toolbox.HomeTool

/**
 * A tool of a suggestion list: tapping it runs [itemClickAction] then opens it through
 * [onNavToolItem]; no bookmark.
 */
@Composable
fun ToolItem(
    item: HomeTool,
    modifier: Modifier = Modifier,
    onNavToolItem: (HomeTool) -> Unit,
    itemClickAction: (HomeTool) -> Unit = {},
) {
    Box(modifier) {
        ToolItem(
            tool = item,
            onClick = {
                itemClickAction(item)
                onNavToolItem(item)
            },
            showBookmark = false,
            isBookmarked = false,
            bookmarkAction = {},
        )
    }
}

/** A tool of the check-in page's suggestions: a tap runs [onSecondaryAction] then [onClick]; no bookmark. */
@Composable
fun ToolItem(
    tool: HomeTool,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    ToolItem(item = tool, modifier = modifier, onNavToolItem = { onClick() }, itemClickAction = { onSecondaryAction() })
}
