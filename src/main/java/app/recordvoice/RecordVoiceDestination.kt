package app.recordvoice

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object RecordVoiceDestination : NavGraphDecoder() {
    val route = "recordVoice/" + "{checkInId}"

    /**
     * checkInId is a Long and falls back to 0L when the route omits it.
     */
    override fun getNavArguments(): List<NamedNavArgument> {
        return listOf(
            navArgument("checkInId") { type = NavType.LongType ; defaultValue = 0L }
        )
    }
    override val currentKey: String
        get() = route
}
