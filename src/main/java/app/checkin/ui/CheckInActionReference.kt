/*
 * One Function0 type serves two view models: caseIndex picks the branch and receiver is cast to
 * that branch's type, so the pair must match or invoke throws ClassCastException.
 */
package app.checkin.ui

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel

/**
 * No-arg callbacks bound to a view model: case 0 opens the photo editor of the current
 * check-in, any other case skips the welcome step of onboarding.
 */
class CheckInActionReference(
    private val caseIndex: Int,
    private val receiver: Any,
) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as CheckInDetailPageViewModel
                val checkInId = viewModel.checkInId.value
                // A null id makes the call a no-op, with no analytics event and no navigation.
                if (checkInId != null) {
                    viewModel.analytics.track(AnalyticsEvent.EDIT_PHOTO, null)
                    viewModel.navigateTo("ixmeRen/image/$checkInId", false)
                }
            }
            else -> {
                val viewModel = receiver as WelcomeViewModel
                viewModel.analytics.track(
                    AnalyticsEvent.ONBOARDING_TAPPED_SKIP,
                    mapOf("step" to "welcome"),
                )
                // Completion runs in a coroutine on the view model's scope and dispatcher, so
                // invoke returns at once and the work ends if that scope is cancelled.
                viewModel.viewModelScope.launch(viewModel.coroutineDispatcher()) {
                    viewModel.completeOnboarding()
                }
            }
        }
    }
}
