/*
 * Navigates to the biometric authentication route and clears the back stack up to and including a
 * destination chosen from the authentication entry point.
 */
package app.main

import app.checkin2.NewCheckInDestination
import app.friends.FriendInviteRoute
import app.screens.nav.RootDestination
import app.strategy.StrategyLandingRoute
import biometric.BiometricAuthType
import org.lanmenia.telviren.screens.main.MainViewModel

internal class NavigateHomeOrRouteFunction(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        val romNodeKiwis =
            listOf(
                NewCheckInDestination.NewCheckIn.route,
                FriendInviteRoute.route,
                StrategyLandingRoute.route,
            )
        val authenticationEntryPoint = viewModel.authenticationEntryPoint
        // For example, an entry point of FriendInviteRoute.route pops to RootDestination.route,
        // while any entry point not in the list pops to home.
        val currentRoute =
            if (romNodeKiwis.contains(authenticationEntryPoint ?: "")) RootDestination.route else "home"
        viewModel.navigator.navigate(
            BiometricAuthType.BIOMETRIC.route,
            { popUpTo(currentRoute) { inclusive = true } },
        )
    }
}
