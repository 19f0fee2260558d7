package app.editimage

import app.navigation.NavGraphDecoder
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument

object CheckInImageRoute : NavGraphDecoder() {
    /**
     * The braced checkInId segment must match the name given to navArgument below, or the id will
     * not bind.
     */
    val ROUTE: String = "ixmeRen/image/" + "{" + "checkInId" + "}"

    override fun navArguments(): List<NamedNavArgument> = listOf(
        navArgument("checkInId", CheckInIdArgument))

    /**
     * The route pattern itself serves as this destination's key.
     */
    override fun currentKey(): String = ROUTE

    /**
     * Declares checkInId as a Long argument that defaults to 0.
     */
    object CheckInIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.LongType
            builder.defaultValue = 0L
        }
    }
}
