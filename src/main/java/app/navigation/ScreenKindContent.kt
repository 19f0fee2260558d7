/*
 * Navigation content lambda that renders OptionsSheet when kind is 0 and OverviewScreen for any
 * other kind, passing the stored controller, null and a fixed 8 while ignoring scope and entry.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.options.OptionsSheet
import app.overview.OverviewScreen

/** Kind 0 is bottom-sheet content, any other kind is screen content. */
internal class ScreenKindContent(private val navController: NavHostController, private val kind: Int) :
    (Any, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: Any, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        when (kind) {
            0 -> OptionsSheet(navController, null, composer, 8)
            else -> OverviewScreen(navController, null, composer, 8)
        }
    }
}
