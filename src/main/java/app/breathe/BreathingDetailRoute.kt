/*
 * Describes the navigation destination for the breathing detail screen. It takes a required toolId
 * path segment and two optional enum query arguments. The pattern in route, the strings built by
 * createRoute and the names in navArguments all have to use the same argument names for Navigation
 * to match and parse them.
 */
package app.breathe

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute
import app.toolitem.ContentTrackingSection

object BreathingDetailRoute : NavRoute() {
    /**
     * Expands to "tools/breathing/detail/{toolId}?origin={origin}&originScreen={originScreen}".
     */
    override val route: String = "tools/breathing/detail/{toolId}?" +
        arrayOf("origin", "originScreen").joinToString("&") { "$it={$it}" }

    /**
     * Its default values are the same as the navArguments defaults, so leaving an argument out
     * here or in the link gives the same result.
     */
    fun createRoute(
        toolId: String,
        origin: ContentTrackingSection = ContentTrackingSection.TOOLBOX,
        originScreen: BreatheOriginScreen = BreatheOriginScreen.BREATH_DETAIL,
    ): String = "tools/breathing/detail/$toolId?" + buildQueryString(
        "origin" to origin,
        "originScreen" to originScreen,
    )

    /**
     * A getter, so each access builds a new list.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("toolId") { type = NavType.StringType },
            navArgument("origin") {
                // Enum arguments are parsed by constant name.
                type = NavType.EnumType(ContentTrackingSection::class.java)
                // Used when the origin query parameter is missing.
                defaultValue = ContentTrackingSection.TOOLBOX
            },
            navArgument("originScreen") {
                // Parsed by constant name, like origin.
                type = NavType.EnumType(BreatheOriginScreen::class.java)
                // Used when originScreen is missing from the link.
                defaultValue = BreatheOriginScreen.BREATH_DETAIL
            },
        )
}
