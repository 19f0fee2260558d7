/*
 * Navigation content lambda that renders NorvoLixScreen with the stored NavController, ignoring
 * its scope, back stack entry and changed flags and passing null and a fixed 8.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.norvolix.NorvoLixScreen

internal class ScreenNorvoLixContent(private val navController: NavController) :
    (j0.o_2, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: j0.o_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        NorvoLixScreen(navController, null, composer, 8)
    }
}
