/*
 * Draws one tab icon, choosing the selected or plain drawable by the selected flag, and labels it
 * with the tab's title string for accessibility.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.theme.LocalAppDimensions

internal class NavItemIconLambda(
    private val selected: Boolean,
    private val route: TabRoute,
    private val color: Color,
) {
    @Composable
    fun Content() {
        // Unselected icons are tinted with the color passed in, which NavigationBarLambda sets to
        // active or inactive by comparing the tool with its current route.
        Icon(
            painter =
                painterResource(
                    if (selected) route.selectedIconRes else route.iconRes,
                ),
            contentDescription = stringResource(route.titleRes),
            modifier =
                Modifier.padding(vertical = LocalAppDimensions.current.tiny),
            // The selected icon keeps its own colors
            tint = if (selected) Color.Unspecified else color,
        )
    }
}
