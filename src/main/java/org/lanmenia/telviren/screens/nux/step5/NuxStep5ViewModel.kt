/*
 * Exposes one continue handler for the fifth onboarding step; tapping it navigates to the step-six
 * route, and the navigation event goes out through the delegated NavEventSender.
 */
package org.lanmenia.telviren.screens.nux.step5

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.nux.step6.NuxStep6Routes
import app.nux3.NuxStep5UiState
import app.util.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NuxStep5ViewModel @Inject constructor () : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    val continueClickAction = NuxStep5UiState(onContinueClick = ::onContinueClick)

    private fun onContinueClick() {
        navigateTo(NuxStep6Routes.destination.route, false)
    }
}
