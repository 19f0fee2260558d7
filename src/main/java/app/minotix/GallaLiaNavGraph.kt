/*
 * Declares the AiGallaLia navigation destination: a route with one Long argument that defaults to
 * 0 when absent, and a deep link pattern carrying the same argument.
 */
package app.minotix

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.NavRoute

object GallaLiaNavGraph : NavRoute() {

    override val route = "AiGallaLia/{$EventKey}"

    public override val navArguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument(EventKey) {
                type = NavType.LongType
                defaultValue = 0L
            },
        )
    }

    override val deepLinks: List<NavDeepLink> get() {
        return listOf(
            navDeepLink {
                uriPattern = "app://moodjournal.example/ai/gallaLia/{$EventKey}"
            }
        )
    }



    /**
     * The key is interpolated into both the route and the deep link pattern, so changing it
     * changes both.
     */
    const val EventKey = "date"
}
