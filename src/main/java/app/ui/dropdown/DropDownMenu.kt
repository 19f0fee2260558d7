package app.ui.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.menu.DropdownMenu

@Composable
fun DropDownMenu(
    visible: Boolean,
    items: List<ToolsDropDownMenuItem>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    // Passed by position, so reordering these changes which parameter each one fills.
    DropdownMenu(
        visible,
        onDismissRequest,
        modifier
    ) {
        // Choosing any item also calls onDismissRequest.
        DropDownMenuItemsContent(items = items, onDismiss = onDismissRequest)
    }
}
