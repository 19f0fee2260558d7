package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.welcome.WelcomeRoutes
import app.welcome.WelcomeScreen

/** WelcomeRoutes.destination is a root-level destination (between the NUX and onboarding). */
fun NavGraphBuilder.welcomeDestination(navController: NavHostController) {
    WelcomeRoutes.destination.addNavGraphLegacy(this) { WelcomeScreen(navController, hiltViewModel()) }
}
