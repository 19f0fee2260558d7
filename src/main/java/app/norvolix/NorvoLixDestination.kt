package app.norvolix

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object NorvoLixDestination : NavGraphDecoder() {

    /**
     * The {moodId} placeholder must match the navArgument name below; moodId arrives as a string.
     */
    override val currentKey = "checkInDetail/norvoLix/{moodId}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("moodId") {
                type = NavType.StringType
            }
        )
}
