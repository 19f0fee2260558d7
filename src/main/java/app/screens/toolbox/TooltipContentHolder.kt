/*
 * Supplies tooltip content as a TooltipScope lambda that shows a ToolTooltip whose title and text
 * come from string resources.
 */
package app.screens.toolbox

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.components.ToolTooltip

@OptIn(ExperimentalMaterial3Api::class)
val TooltipComposable: @Composable TooltipScope.() -> Unit = {
    ToolTooltip(
        title = stringResource(2131821747),
        text = stringResource(2131821746)
    )
}
