/*
 * Declares the navigation route with one optional string argument, moodId. For example, joining
 * the single name gives ROUTE as "ixmeRen?moodId={moodId}".
 */
package app.ixmeren

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object IxmeRenRoute : NavRoute() {
    val ROUTE = "ixmeRen?" + arrayOf("moodId").joinToString("&", transform = { "$it={$it}" })

    override val navArguments: List<NamedNavArgument> get() {
        val left = listOf(navArgument("moodId") { type = NavType.StringType })
        return left
    }

    override val route: String get() {
        return ROUTE
    }
}
