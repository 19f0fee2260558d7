/*
 * Draws an item's drawable and reuses its text as the content description for accessibility.
 */
package app.ui.dropdown

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

@Composable
fun DropDownMenuItemIcon(menuItem: ToolsDropDownMenuItem) {
    Icon(
        painter = painterResource(id = menuItem.icon),
        contentDescription = menuItem.text
    )
}
