/*
 * Emits one menu row per item, each with a text label and a trailing icon, and puts dividers
 * between rows. A click runs the item's own action first and then dismisses the menu.
 */
package app.ui.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.ColumnScope
import app.theme.LocalAppColorPalette
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MenuDefaults

@Composable
fun ColumnScope.DropDownMenuItemsContent(
    items: List<ToolsDropDownMenuItem>,
    onDismiss: () -> Unit
) {
    items.forEachIndexed { index, subject ->
        DropdownMenuItem(
            text = {
                DropDownMenuItemLabel(menuItem = subject)
            },
            onClick = {
                subject.onClick()
                onDismiss()
            },
            trailingIcon = {
                DropDownMenuItemIcon(menuItem = subject)
            },
            colors = MenuDefaults.itemColors(
                textColor = LocalAppColorPalette.current.primaryText,
                trailingIconColor = subject.tintColor
            )
        )
        // With three items, dividers follow indices 0 and 1 only, and none follows the last row;
        // an empty list emits nothing.
        if (index < items.size - 1) HorizontalDivider()
    }
}
