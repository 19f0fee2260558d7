/*
 * Declares the navigation route for editing a check-in's date and time, keyed by a checkInId path
 * argument.
 */
package app.checkin.datetime

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object CheckInDateTimeRoute : NavRoute() {

    override val route: String = "checkIn/dateTime/{checkInId}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("checkInId") {
                // Parsed as a Long, so the path segment must be numeric.
                type = NavType.LongType
            }
        )
}
