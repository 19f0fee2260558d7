/*
 * Draws a tab's title text in the label style. A selected tab uses the palette's highlight color,
 * and an unselected one uses the color passed in, which is the active or inactive color chosen by
 * NavigationBarLambda.
 */
package app.bottomsheet

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import app.theme.LocalTypography as LocalAppTextStyles
import app.theme.LocalAppColorPalette as LocalMoodColors

internal class NavItemLabelLambda(
    private val route: TabRoute,
    private val selected: Boolean,
    private val color: Color,
) {
    @Composable
    fun Content() {
        Text(
            text = stringResource(route.titleRes),
            color = if (selected) LocalMoodColors.current.highlight else color,
            style =
                LocalAppTextStyles.current.label,
        )
    }
}
