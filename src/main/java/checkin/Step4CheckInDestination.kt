package checkin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object Step4CheckInDestination : NavGraphDecoder() {
    /**
     * The placeholder name in the route must match the argument name declared in args.
     */
    override val route: String =
        "step4CheckIn?" + "{moodId}"

    // Navigation args for this screen.
    override val args: List<NamedNavArgument>
        get() = listOf(
            navArgument("moodId") { type = NavType.StringType },
        )
}
