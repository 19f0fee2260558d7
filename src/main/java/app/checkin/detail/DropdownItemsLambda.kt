/*
 * Fills a dropdown menu with one item per quick action, with faint dividers between items. Each
 * item shows the action's label and its tinted icon. A click closes the menu before the action
 * runs.
 */
package app.checkin.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

class DropdownItemsLambda(
    private val items: List<CheckInQuickAction>,
    private val expanded: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        items.forEachIndexed { index, item ->
            if (index > 0) {
                HorizontalDivider(
                    thickness = LocalAppDimensions.current.dividerThickness,
                    color = LocalAppColorPalette.current.foreground.copy(alpha = 0.1f)
                )
            }
            // Keyed on expanded and item, so the click lambda is rebuilt only when either of them
            // changes. The menu is closed before the action's own callback runs.
            val onClick = androidx.compose.runtime.remember(expanded, item) {
                {
                    expanded.value = false
                    item.onClick()
                }
            }
            DropdownMenuItem(
                text = { QuickActionTextLambda(item)() },
                onClick = onClick,
                trailingIcon = { MixedLambda(item)() }
            )
        }
    }
}
