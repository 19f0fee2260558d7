/*
 * Holds the items, the selected index and the tooltip state for ActionList, so the list can be
 * composed later with no arguments. All values are passed through unchanged.
 */
package app.checkin.detail

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
class QuickActionsLambda(
    private val items: List<CheckInQuickAction>,
    private val selected: Int,
    private val state: TooltipState
) {
    @Composable
    operator fun invoke() {
        ActionList(items, selected, state)
    }
}
