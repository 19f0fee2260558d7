package app.minotix

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.NavGraphDecoder

object GallaLiaNavGraph : NavGraphDecoder() {

    /**
     * EventKey is a const, so it is inlined here even though it is declared further down.
     */
    val route = "AiGallaLia/{$EventKey}"

    public override fun getNavArguments(): List<NamedNavArgument> {
        return listOf(
            navArgument(EventKey) {
                type = NavType.LongType
                // Used when the route carries no value for this argument.
                defaultValue = 0L
            },
        )
    }

    override fun getDeepLinks(): List<NavDeepLink> {
        return listOf(
            navDeepLink {
                uriPattern = "app://moodjournal.example/ai/gallaLia/{$EventKey}"
            }
        )
    }

    /**
     * Returns the pattern with its placeholder, not a filled-in route.
     */
    override fun currentKey(): String {
        return route
    }

    const val EventKey = "date"
}
