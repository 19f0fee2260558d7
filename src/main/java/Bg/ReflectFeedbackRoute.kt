package Bg

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import navigation.Destination

object ReflectFeedbackRoute : Destination() {
    private const val CHECK_IN_ID_KEY = "checkInId"

    /**
     * The placeholder inside the braces must equal CHECK_IN_ID_KEY, or the argument below never
     * gets a value.
     */
    override val routePattern: String = "reflect/feedback/" + "{" + CHECK_IN_ID_KEY + "}"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(CHECK_IN_ID_KEY) {
                type = NavType.d
            }
        )
}
