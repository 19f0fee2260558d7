package app.mood.ui2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object ToolsRoute : NavGraphDecoder() {
    private const val leftSwipeTransitionKey = "leftSwipeTransition"
    override fun getNavArguments(): List<NamedNavArgument> =
        listOf(navArgument(leftSwipeTransitionKey, LeftSwipeArgBuilder))
    /**
     * Built as "tools/home?" plus a placeholder for each optional query argument, joined with "&".
     */
    override val route: String =
        "tools/home?" + arrayOf(leftSwipeTransitionKey).joinToString("&", transform = ArgumentPlaceholderLambda)

    /**
     * A boolean argument defaulting to false, so navigating without it is still valid.
     */
    object LeftSwipeArgBuilder : (NavArgumentBuilder) -> Unit {
        override fun invoke(it: NavArgumentBuilder) {
            it.type = NavType.BoolType
            it.defaultValue = false
        }
    }
}
