/*
 * Navigation content lambda that renders WelcomeScreen for kind 0 and AboutScreen for any other
 * kind, each with the stored controller, null and a fixed 8, ignoring scope and entry.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.about.AboutScreen
import app.welcome.WelcomeScreen

/** Screen content; the kind selects which screen is shown. */
internal class ScreenVariantContent(private val navController: NavHostController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> WelcomeScreen(navController, null, composer, 8)
            else -> AboutScreen(navController, null, composer, 8)
        }
    }
}
