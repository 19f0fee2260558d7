package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.landing.LandingScreen

internal class ScreenLandingContent(private val navController: NavController) :
    (j0.o_2, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Scope, entry and changed are ignored; LandingScreen gets navController plus fixed arguments.
     */
    override fun invoke(scope: j0.o_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        LandingScreen(navController, null, composer, 8)
    }
}
