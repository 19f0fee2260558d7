/*
 * Declares the suggestions navigation route, whose path carries a checkInId placeholder that is
 * read as a Long argument.
 */
package app.regulate

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavRoute
import androidx.navigation.NavType

internal object SuggestionsRoute : NavRoute() {
    override val route = "regulate/suggestions/{checkInId}"


    override val navArguments: List<NamedNavArgument> get() = listOf(
        navArgument("checkInId") { type = NavType.LongType },
    )
}
