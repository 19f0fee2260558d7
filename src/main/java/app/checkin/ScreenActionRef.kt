/*
 * Serves as one of two no-argument actions, chosen by kind. Kind 0 starts a new check-in. Every
 * other kind finishes onboarding.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkin2.NewCheckInDestination
import app.fendano.CompleteOnboardingCoroutine
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.onboarding.fendano.FendaNoViewModel

class ScreenActionRef(private val kind: Int, private val receiver: Any) : Function0<Unit> {
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val checkInViewModel = this.receiver as CheckInViewModel
                // The event carries the number of history entries present at tap time, read from
                // the current value of the entries state.
                val analytics = checkInViewModel.log
                val checkInHistory = checkInViewModel.checkInHistory
                val historyEntries = checkInHistory.entries.value

                val entries = mapOf("checkin_count" to historyEntries.size)

                analytics.logEvent(AnalyticsEvent.CHECK_IN_STARTED, entries)
                // Logging happens before navigation, so the event is recorded even if the
                // navigation leaves this screen.
                checkInViewModel.navigateTo(NewCheckInDestination.NewCheckIn.route, false)
            }
            else -> {
                val viewModel = this.receiver as FendaNoViewModel
                // launch returns immediately, so the navigation below runs while the onboarding
                // coroutine may still be working on the view model's dispatcher.
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = CompleteOnboardingCoroutine(viewModel))

                viewModel.navigateTo("home", true)
            }
        }
    }
}
