/*
 * Backs the first Nux step: its UI state wraps a reference to onGetStartedClick, which asks the
 * delegated navigation host for the step-two route.
 */
package org.lanmenia.telviren.screens.nux.step1

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.nux2.NuxStep1UiState
import nuxstep2.NuxStep2Route
import app.util.BaseViewModel

class NuxStep1ViewModel : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    val getStartedAction = NuxStep1UiState(::onGetStartedClick)

    fun onGetStartedClick() {
        navigateTo(NuxStep2Route.route, false)
    }
}
