/*
 * Screen view model that hands each NavigationHost call to one private NavEventSender, so all
 * navigation events come and go through that sender, and exposes navigateHomeAction for the
 * biometric screen.
 */
package org.lanmenia.telviren.screens.biometricauth

import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.util.BaseViewModel
import biometric.BiometricAuthUiState
import biometric.NavigateToBiometricSettings

class BiometricAuthViewModel : BaseViewModel<Unit>(), NavigationHost {
  private val navigator = NavEventSender()

  override fun popBackStack(route: String?, inclusive: Boolean) = navigator.popBackStack(route, inclusive)

  override val navigationEvents get() = navigator.navigationEvents

  override fun onNavigationHandled(nav: NavigationEvent) = navigator.onNavigationHandled(nav)

  override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)

  val navigateHomeAction = BiometricAuthUiState(::onNavigateToHome)

  private fun onNavigateToHome() {
    // Navigates to the "home" route with NavigateToBiometricSettings as the second argument; the
    // UI reaches this only through navigateHomeAction.
    navigator.navigate("home", NavigateToBiometricSettings)
  }
}
