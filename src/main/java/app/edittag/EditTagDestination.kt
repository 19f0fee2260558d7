package app.edittag

import app.navigation.NavGraphDecoder
import androidx.navigation.NavType
import androidx.navigation.navArgument

object EditTagDestination : NavGraphDecoder() {
    override fun navArguments() = listOf(
        navArgument("checkInId") {
            type = NavType.LongType
            // A missing checkInId falls back to 0.
            defaultValue = 0L
        },
    )

    override fun currentKey() = ROUTE

    /**
     * The placeholder must match the "checkInId" argument name declared above.
     */
    val ROUTE = "editTag/" + "{" + "checkInId" + "}"
}
