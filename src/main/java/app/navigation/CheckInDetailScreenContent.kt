/*
 * Navigation content lambda that renders CheckInDetailScreen with the stored controller,
 * forwarding the scope but ignoring the back stack entry.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import org.lanmenia.telviren.screens.home.checkin.detail.CheckInDetailScreen

internal class CheckInDetailScreenContent(private val navController: NavHostController) :
    (j0.o_2, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: j0.o_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        // Passes a fixed 72 rather than the incoming changed value.
        CheckInDetailScreen(navController, scope, null, composer, 72)
    }
}
