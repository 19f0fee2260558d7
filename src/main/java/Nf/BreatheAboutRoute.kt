package Nf

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

/**
 * Route of the breathing tool's about screen, taking a `toolId` argument.
 */
object BreatheAboutRoute : NavGraphDecoder() {
    private object ToolIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder): Unit {
            builder.type = NavType.j
        }
    }

    public override fun arguments() = listOf(navArgument("toolId", ToolIdArgument))

    public override fun routeName(): String = route

    /**
     * The braces make toolId a path placeholder, and its name must match the argument declared in
     * arguments().
     */
    public val route: String = "tools/breathing/about/" + ("{" + "toolId" + "}")
}
