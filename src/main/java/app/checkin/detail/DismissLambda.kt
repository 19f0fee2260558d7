/*
 * Closes the menu by setting showMenu to false, then runs the chosen action's click callback.
 */
package app.checkin.detail

import androidx.compose.runtime.MutableState

class DismissLambda(
    private val showMenu: MutableState<Boolean>,
    private val item: CheckInQuickAction
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        item.onClick()
    }
}
