package app.regulate

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder
import x5.H_2

internal object SuggestionsRoute : NavGraphDecoder() {
    /**
     * The "{checkInId}" placeholder must match the navArgument name below, or the argument is not
     * bound.
     */
    val route = "regulate/suggestions/{checkInId}"

    override fun currentKey(): String = route

    override fun getNavArguments(): List<NamedNavArgument> = listOf(
        navArgument("checkInId") { type = H_2.d },
    )
}
