/*
 * Describes one dropdown entry; its tintColor, white by default, colours both the label and the
 * icon.
 */
package app.ui.dropdown

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

data class ToolsDropDownMenuItem(
    val text: String,
    @param:DrawableRes val icon: Int,
    val tintColor: Color = Color.White,
    val onClick: () -> Unit
)
