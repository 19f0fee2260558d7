/*
 * Defines the tools home navigation route with one optional Boolean argument.
 */
package app.mood.ui2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ToolsRoute : NavRoute() {
    private const val leftSwipeTransitionKey = "leftSwipeTransition"
    override val navArguments: List<NamedNavArgument> get() =
        listOf(navArgument(leftSwipeTransitionKey, LeftSwipeArgBuilder))
    /**
     * Builds "tools/home?leftSwipeTransition={leftSwipeTransition}"; because this is a query
     * argument with default false, a plain "tools/home" still matches and reads false.
     */
    override val route: String =
        "tools/home?" + arrayOf(leftSwipeTransitionKey).joinToString("&", transform = { "$it={$it}" })

    object LeftSwipeArgBuilder : (NavArgumentBuilder) -> Unit {
        override fun invoke(it: NavArgumentBuilder) {
            it.type = NavType.BoolType
            it.defaultValue = false
        }
    }
}
