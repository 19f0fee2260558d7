package navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.navigation.NavigationHost
import app.navigation.handleNavigation

/** Carries out the navigation [host] asks for on [navController]. */
@Composable
fun ScreenCallbacks(host: NavigationHost, navController: NavController) {
    handleNavigation(host, navController)
}
