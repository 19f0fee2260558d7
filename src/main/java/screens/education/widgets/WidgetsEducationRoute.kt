/*
 * Describes the navigation route for the widgets education screen, with one optional boolean query
 * argument.
 */
package screens.education.widgets

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object WidgetsEducationRoute : NavRoute() {
    const val optionalSkipArgString: String = "skipIntro"
    /**
     * This evaluates to "education/widgets?skipIntro={skipIntro}", the pattern that navArguments
     * fills in.
     */
    val ROUTE = "education/widgets?" +
            arrayOf(optionalSkipArgString).joinToString("&"){ "$it={$it}"}

    /**
     * Builds a concrete destination. The query text comes from buildQueryString, including its
     * handling of a null skipIntro.
     */
    fun buildRoute(skipIntro: Boolean?): String {
        return "education/widgets?" + buildQueryString(
            "$optionalSkipArgString" to skipIntro
        )
    }

    override val route: String get() {
        return ROUTE
    }

    override val navArguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument(optionalSkipArgString) {
                type = NavType.BoolType
                // A route without skipIntro reads it as false.
                defaultValue = false
            }
        )
    }


}
