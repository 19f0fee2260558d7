/*
 * Runs one of two no-argument actions, picked by arity: 0 sends the EditHealthViewModel to the
 * check-in settings route, and any other value dismisses the ShareCheckInViewModel.
 */
package app.checkin.edit

import app.checkin3.CheckInSettingsRoute
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

/** Function reference handler: navigates EditHealthViewModel to the check-in settings route, or dismisses ShareCheckInViewModel. */
class NavigationAction(
    private val receiver: Any,
    private val arity: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // The receiver is cast without a check, so it must match the type that the arity selects,
        // or invoke throws ClassCastException.
        when (arity) {
            0 -> {
                val vm = receiver as EditHealthViewModel // EditHealthViewModel
                vm.state.navigateTo(
                    CheckInSettingsRoute.CHECK_IN_SETTINGS.route,
                    false
                )
            }
            else -> (receiver as ShareCheckInViewModel).dismiss()
        }
    }
}
