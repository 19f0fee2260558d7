/*
 * Describes a navigation destination with one date placeholder in its route, typed as a long that
 * defaults to zero; the route and the argument configuration both come from shared singleton
 * instances.
 */
package app.gallalia

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import kotlin.jvm.internal.Lambda

class GallaLiaRoute private constructor() : NavRoute() {

    override val navArguments: List<NamedNavArgument> get() {
        // The argument name has to match the placeholder in the route template.
        return listOf(navArgument("date", DateArgumentConfig.instance))
    }

    override val route: String get() {
        return Companion.route
    }

    class DateArgumentConfig private constructor() : Lambda<Unit>(1), Function1<NavArgumentBuilder, Unit> {

        override fun invoke(navArgument: NavArgumentBuilder) {
            navArgument.type = NavType.LongType
            navArgument.defaultValue = 0L
        }

        companion object {
            val instance = DateArgumentConfig()
        }
    }

    companion object {
        val instance = GallaLiaRoute()
        /**
         * Yields the template gallaLia/{date}, where the date value fills the braces.
         */
        val route = "gallaLia/" + "{" + "date" + "}"
    }
}
