/*
 * Navigation destination for the check-in step, passing moodId as a query parameter declared as a
 * string argument.
 */
package checkin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object Step4CheckInDestination : NavRoute() {
    /**
     * The placeholder name must match the navArgument name for the value to be parsed.
     */
    override val route: String =
        "step4CheckIn?" + "moodId={moodId}"

    // Navigation args for this screen.
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("moodId") { type = NavType.StringType },
        )
}
