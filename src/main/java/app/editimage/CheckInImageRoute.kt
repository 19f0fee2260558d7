/*
 * Defines the navigation destination for editing a check-in's image. Its route carries a checkInId
 * path placeholder, and navArguments declares that argument by the same name as a Long.
 */
package app.editimage

import app.navigation.NavRoute
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

object CheckInImageRoute : NavRoute() {
    val ROUTE: String = "ixmeRen/image/" + "{" + "checkInId" + "}"

    override val navArguments: List<NamedNavArgument> get() = listOf(
        navArgument("checkInId", CheckInIdArgument))

    override val route: String get() = ROUTE

    /**
     * Declares checkInId as a Long argument that defaults to 0.
     */
    object CheckInIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.LongType
            // A missing checkInId reads as 0L.
            builder.defaultValue = 0L
        }
    }
}
