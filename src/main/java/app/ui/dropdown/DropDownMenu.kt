/*
 * Wraps the Material 3 dropdown and passes its dismiss callback on to the items, so choosing an
 * item also closes the menu.
 */
package app.ui.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material3.DropdownMenu

@Composable
fun DropDownMenu(
    expanded: Boolean,
    items: List<ToolsDropDownMenuItem>,
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit
) {
    DropdownMenu(
        expanded,
        onDismissRequest,
        modifier
    ) {
        DropDownMenuItemsContent(items = items, onDismiss = onDismissRequest)
    }
}
