/*
 * Serves as one of two value callbacks, chosen by kind. Kind 0 routes a numeric step value to a
 * screen. Every other kind starts a breathe-speed update on the breathe view model's scope. The
 * argument's type must match the kind, or the cast fails.
 */
package app.checkin

import androidx.lifecycle.viewModelScope
import app.breathe.BreatheRequest
import app.breathe.SetBreatheSpeedCoroutine
import app.journey.ui.JourneyStepViewDestination
import certificate.CertificateType
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.CheckInViewModel
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

class ScreenValueRef(private val kind: Int, private val receiver: Any) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val longValue = (it as Number).toLong()
                val checkInViewModel = this.receiver as CheckInViewModel
                // The boundary is inclusive: 10 opens the journey step route for 10, and 11 opens
                // the certificate route. Zero and negative values also go to the journey step
                // route.
                if (longValue <= 10)
                    checkInViewModel.navigateTo(JourneyStepViewDestination.createRoute(longValue), false)
                else
                    checkInViewModel.navigateTo(CertificateType.Certificate.route, false)
            }
            else -> {
                val speed = it as BreatheRequest
                val viewModel = this.receiver as BreatheDetailViewModel
                // No dispatcher is given, so the coroutine runs with the context of viewModelScope
                // and is cancelled when that view model is cleared.
                viewModel.viewModelScope.launch(block = SetBreatheSpeedCoroutine(viewModel, speed))
            }
        }
    }
}
