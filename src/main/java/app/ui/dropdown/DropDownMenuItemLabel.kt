/*
 * Renders an item's text in the small caption style, coloured with the item's tintColor and padded
 * at the end to keep it apart from the trailing icon.
 */
package app.ui.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.padding
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import androidx.compose.material3.Text

@Composable
fun DropDownMenuItemLabel(menuItem: ToolsDropDownMenuItem) {
    Text(
        text = menuItem.text,
        modifier = Modifier.padding(end = LocalAppDimensions.current.paddingEnd),
        color = menuItem.tintColor,
        style = LocalTypography.current.captionSmall
    )
}
