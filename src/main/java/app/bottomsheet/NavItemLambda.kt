/*
 * Wraps a tab icon in a plain tooltip anchored to it, with the tooltip text drawn by
 * TooltipLabelLambda.
 */
package app.bottomsheet

import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.bottomsheet.ToolsMenu.Tool as TabRoute

internal class NavItemLambda(
    val labels: Map<TabRoute, TabInfo>,
    val route: TabRoute,
    val selected: Boolean,
    val color: Color,
) {
    @Composable
    fun Content() {
        val positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider()
        // Taking the state from the labels map lets whoever holds that map show the tooltip; a
        // tool with no entry gets a locally remembered state.
        val tooltipState = labels[route]?.tooltipState ?: rememberTooltipState()
        TooltipBox(
            positionProvider = positionProvider,
            tooltip = {
                TooltipLabelLambda(labels, route).Content(this)
            },
            state = tooltipState,
            enableUserInput = false,
            content = {
                NavItemIconLambda(selected, route, color).Content()
            },
        )
    }
}
