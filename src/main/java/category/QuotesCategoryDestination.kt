package category

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object QuotesCategoryDestination : NavGraphDecoder() {
    /**
     * The "{categoryId}" placeholder must match the argument name registered in getNavArguments.
     */
    val route: String = "quotes/category/{categoryId}"

    override fun getNavArguments(): List<NamedNavArgument> {
        return listOf(navArgument("categoryId", CategoryIdArgument))
    }

    override fun currentKey(): String {
        return route
    }

    object CategoryIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(navArgument: NavArgumentBuilder) {
            // The categoryId argument is read as a plain string and never parsed as a number.
            navArgument.type = NavType.StringType
        }
    }
}
