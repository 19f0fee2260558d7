package app.checkin.edit

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Declares the navigation route with one Long path argument, checkInId.
 */
object EditHealthRoute : NavRoute() {
    override val route: String = "editHealth/{checkInId}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkInId") {
                type = NavType.LongType
                // An id left out of the route resolves to 0.
                defaultValue = 0L
            }
        )
}
