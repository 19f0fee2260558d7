/*
 * Draws a tab's tooltip text inside the tooltip scope. A tool with no entry in the labels map gets
 * an empty string, so the tooltip still has text to draw.
 */
package app.bottomsheet

import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import app.bottomsheet.ToolsMenu.Tool as TabRoute
import androidx.compose.ui.Modifier
import tooltip.TooltipTextBlock

internal class TooltipLabelLambda(
    private val labels: Map<TabRoute, TabInfo>,
    private val route: TabRoute,
) {
    @Composable
    fun Content(scope: TooltipScope) {
        scope.TooltipTextBlock(
            labels[route]?.tooltipText
                ?: "",
            Modifier,
            null,
        )
    }
}
