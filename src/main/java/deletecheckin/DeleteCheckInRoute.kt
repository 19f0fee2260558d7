package deletecheckin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

/**
 * Must match the {checkInId} placeholder; an absent value reads as 0L.
 */
object DeleteCheckInRoute : NavGraphDecoder() {
    val route =
        "deleteCheckIn/" + "{" + "checkInId" + "}"

    override fun getKey(): String {
        return route
    }

    override fun getArguments(): List<NamedNavArgument> {
        return listOf(navArgument("checkInId") {
            type = NavType.LongType
            defaultValue = 0L
        })
    }
}
