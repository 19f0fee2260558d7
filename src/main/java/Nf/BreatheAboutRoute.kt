/*
 * Navigation route for the breathing tool's about screen, pairing a route pattern with a
 * string-typed toolId argument.
 */
package Nf

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

/**
 * Route of the breathing tool's about screen, taking a `toolId` argument.
 */
object BreatheAboutRoute : NavRoute() {
    private object ToolIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder): Unit {
            builder.type = NavType.StringType
        }
    }

    public override val navArguments get() = listOf(navArgument("toolId", ToolIdArgument))


    public override val route: String = "tools/breathing/about/" + ("{" + "toolId" + "}")

    /**
     * Builds the concrete path that matches route, so toolId "box" gives
     * "tools/breathing/about/box".
     */
    fun createRoute(toolId: String): String = "tools/breathing/about/$toolId"
}
