/*
 * Declares the category screen's route, whose path carries one categoryId placeholder typed as a
 * string argument.
 */
package category

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object QuotesCategoryDestination : NavRoute() {
    override val route: String = "quotes/category/{categoryId}"

    override val navArguments: List<NamedNavArgument> get() {
        return listOf(navArgument("categoryId", CategoryIdArgument))
    }



    /**
     * Sets only the type, so no default value is declared.
     */
    object CategoryIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(navArgument: NavArgumentBuilder) {
            navArgument.type = NavType.StringType
        }
    }
}
