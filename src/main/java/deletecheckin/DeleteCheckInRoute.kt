/*
 * Declares the delete screen's navigation route, whose path carries a checkInId argument typed as
 * Long that defaults to 0 when absent.
 */
package deletecheckin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object DeleteCheckInRoute : NavRoute() {
    override val route =
        "deleteCheckIn/" + "{" + "checkInId" + "}"



    override val navArguments: List<NamedNavArgument> get() {
        return listOf(navArgument("checkInId") {
            type = NavType.LongType
            defaultValue = 0L
        })
    }
}
