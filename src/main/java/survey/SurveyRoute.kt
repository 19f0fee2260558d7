/*
 * Navigation destination for the survey screen. It declares a single string argument, id, which is
 * carried in the route's query.
 */
package survey

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.navigation.NavRoute
import androidx.navigation.NavType
import androidx.navigation.NamedNavArgument

object SurveyRoute : NavRoute() {
    /**
     * The getter builds a new argument list on each access.
     */
    override val navArguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument("id", IdArgumentSetup)
        )
    }

    override val route: String get() = ROUTE

    object IdArgumentSetup : Function1<NavArgumentBuilder, Unit> {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.StringType
        }
    }

    /**
     * This yields research/survey?id={id}. Each extra name would add another name={name} pair,
     * joined with &.
     */
    val ROUTE = "research/survey?" + listOf("id").joinToString("&", transform = { "$it={$it}" })
}
