/*
 * Declares the route for this detail screen, whose single path segment, moodId, the navigation
 * library reads as a string argument.
 */
package app.norvolix

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object NorvoLixDestination : NavRoute() {

    override val route = "checkInDetail/norvoLix/{moodId}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("moodId") {
                type = NavType.StringType
            }
        )
}
