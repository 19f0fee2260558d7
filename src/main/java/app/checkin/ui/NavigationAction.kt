/*
 * Two navigation actions behind one no-argument function: case 0 opens the reflect-write editor
 * for the current check-in, and any other index sends the reminders onboarding step to its
 * reminder route.
 */
package app.checkin.ui

import app.flow.ReflectWriteDestination
import app.flow.ReflectWriteScreen
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.onboarding.step7reminders.Step7RemindersViewModel
import onboarding.step8.widget.ReminderStep

class NavigationAction(
    private val receiver: Any,
    private val caseIndex: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as CheckInDetailPageViewModel
                val checkInId = viewModel.checkInId.value
                // No navigation happens while the check-in id is null; the route is built from the
                // id with the check-in editor screen type.
                if (checkInId != null) {
                    viewModel.navigateTo(
                        ReflectWriteDestination.buildRoute(
                            checkInId,
                            ReflectWriteScreen.CHECK_IN_EDITOR
                        ), false
                    )
                }
            }
            else -> (receiver as Step7RemindersViewModel).navigateTo(ReminderStep.route, false)
        }
    }
}
