/*
 * Supplies one shared tooltip body that shows a plain tooltip with a fixed string resource, for
 * use inside a Material 3 tooltip scope.
 */
package app.checkin.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tooltip.PlainTooltip

object CheckInTooltips {

    @OptIn(ExperimentalMaterial3Api::class)
    val tooltipContent: @Composable TooltipScope.() -> Unit = { PlainTooltip(stringResource(2131821594)) }
}
