/*
 * Navigation destination for the voice recording screen; its route carries a checkInId path
 * argument typed as Long that defaults to 0.
 */
package app.recordvoice

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object RecordVoiceDestination : NavRoute() {
    override val route = "recordVoice/" + "{checkInId}"

    override val navArguments: List<NamedNavArgument> get() {
        return listOf(
            navArgument("checkInId") { type = NavType.LongType ; defaultValue = 0L }
        )
    }

}
