/*
 * A no-argument callback whose tag picks both the receiver and the action. Tag 0 refreshes the
 * reminders now, tag 1 navigates from the check-in detail page to the tools home route, and any
 * other tag sends CheckInAction.Done to a GallaLiaViewModel.
 */
package app.reminder

import checkin.CheckInAction
import nav.ToolsNavOptions
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.settings.reminder.ReminderViewModel
import org.lanmenia.telviren.screens.gallalia.GallaLiaViewModel
import app.navigation.buildQueryString

/**
 * tag fixes the receiver type: 0 ReminderViewModel, 1 CheckInDetailPageViewModel, others
 * GallaLiaViewModel; a mismatch throws ClassCastException.
 */
class ViewModelActionRef(
    private val tag: Int,
    private val receiver: Any,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (tag) {
            // Returns whatever updateNow returns; the other two branches return Unit.
            0 -> (receiver as ReminderViewModel).reminderRepository.updateNow()
            1 -> {
                // The query built from leftSwipeTransition=true follows the question mark in the
                // tools/home route.
                val route = "tools/home?" + buildQueryString("leftSwipeTransition" to true)
                (receiver as CheckInDetailPageViewModel).navController.navigate(
                    ToolsNavOptions,
                    route,
                )
                Unit
            }

            else -> {
                (receiver as GallaLiaViewModel).handleAction(
                    CheckInAction.Done,
                    false,
                )
                Unit
            }
        }
    }
}
