/*
 * Backs the onboarding success screen by keeping only the observed check-ins created on the
 * current calendar day and exposing them, along with continue and back handlers, as ScreenActions.
 * Every NavigationHost member is forwarded to one NavEventSender.
 */
package org.lanmenia.telviren.screens.onboarding.step5success

import androidx.lifecycle.viewModelScope
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.flow.map
import onboarding.step5.ScreenActions
import onboarding.step6setgoal.ui.Route
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class Step5SuccessViewModel(
    checkInRepo: CheckInRepository,
) : BaseViewModel<Unit>(), NavigationHost {
    /**
     * The screen collects navigationEvents from here and must report each event it handles through
     * onNavigationHandled.
     */
    val navigation = NavEventSender()
    override val navigationEvents get() = navigation.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigation.onNavigationHandled(event)
    override fun navigateTo(route: String, popUpToStart: Boolean) = navigation.navigateTo(route, popUpToStart)
    override fun popBackStack(route: String?, inclusive: Boolean) = navigation.popBackStack(route, inclusive)

    val screenActions = ScreenActions(
        // Today's check-ins, at most two.
        checkIns = checkInRepo.observeCheckInsWithDetails()
            .map { checkIns ->
                val today = LocalDateTime.now(ZoneId.systemDefault())
                    .truncatedTo(ChronoUnit.DAYS)
                checkIns.filter {
                    it.checkIn.localCreatedAt.truncatedTo(ChronoUnit.DAYS) == today
                }.take(2)
            }.stateInWhileSubscribed(viewModelScope, emptyList()),
        onContinueClick = ::onContinueClick,
        onBackButtonClick = { popBackStack() },
    )

    private fun onContinueClick() {
        navigateTo(Route.NEXT.route, false)
    }
}
