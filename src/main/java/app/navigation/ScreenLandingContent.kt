/*
 * Screen content lambda that renders LandingScreen with the plain NavController it was built with;
 * the AnimatedContentScope, back stack entry and incoming changed flags are all ignored.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.landing.LandingScreen
import androidx.compose.animation.AnimatedContentScope

internal class ScreenLandingContent(private val navController: NavController) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        LandingScreen(navController, null, composer, 8)
    }
}
