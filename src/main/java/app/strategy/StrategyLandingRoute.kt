/*
 * Describes the strategy video landing destination: a route pattern with five query arguments,
 * builders that fill those arguments in, the argument types with their defaults, and a deep link.
 * The shorter builders delegate to the full one, so every generated route uses the same keys as
 * the pattern.
 */
package app.strategy

import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import android.content.Intent
import app.navigation.NavRoute
import app.navigation.buildQueryString
import app.briralin.bookmark.OriginScreen
import app.toolitem.ContentTrackingSection

object StrategyLandingRoute: NavRoute() {
    /**
     * joinToString produces "strategyId={strategyId}&thumbnail={thumbnail}&…", with one
     * placeholder for each key declared in navArguments.
     */
    override val route = "videoLandingPageView?" + arrayOf(
        "strategyId",
        "thumbnail",
        "title",
        "origin",
        "originScreen"
    ).joinToString("&", transform = { "$it={$it}" })

    /**
     * The keys passed to buildQueryString must match the placeholders in route; for example,
     * strategyTitle is sent under the key "title".
     */
    fun buildRoute(
        strategyId: String,
        thumbnail: Int = 0,
        strategyTitle: String = "",
        origin: ContentTrackingSection = ContentTrackingSection.TOOLBOX,
        originScreen: OriginScreen = OriginScreen.TOOLS,
    ) = "videoLandingPageView?" + buildQueryString(
        Pair("strategyId", strategyId),
        Pair("thumbnail", thumbnail),
        Pair("title", strategyTitle),
        Pair("origin", origin),
        Pair("originScreen", originScreen)
    )

    /** The route for a strategy opened from a section ([selectionState], also [selectionStateFilter]). */
    fun buildRoute(strategyId: String, selectionState: ContentTrackingSection) =
        buildRoute(strategyId, origin = selectionState)

    /**
     * Behaves like the two-argument overload but also forwards a thumbnail; origin is passed by
     * name so that title and originScreen keep their defaults.
     */
    fun buildRoute(strategyId: String, selectionStateFilter: ContentTrackingSection, thumbnail: Int = 0) =
        buildRoute(strategyId, thumbnail, origin = selectionStateFilter)

    override val navArguments get() = listOf(
        navArgument("strategyId") {
            // strategyId has no default, so it must come from a builder or from the deep link
            // path.
            type = NavType.StringType
        },
        navArgument("thumbnail") {
            type = NavType.IntType
            defaultValue = 0
        },
        navArgument("title") {
            type = NavType.StringType
            defaultValue = ""
        },
        navArgument("origin") {
            type = NavType.EnumType(ContentTrackingSection::class.java)
            defaultValue = ContentTrackingSection.TOOLBOX
        },
        navArgument("originScreen") {
            type = NavType.EnumType(OriginScreen::class.java)
            defaultValue = OriginScreen.TOOLS
        },
    )

    override val deepLinks get() = listOf(
        navDeepLink {
            // The id is taken from the path segment after strategies, and the trailing wildcard
            // accepts any suffix; the other arguments fall back to their defaults.
            uriPattern = "https://app.example/strategies/{strategyId}/.*"
            action = Intent.ACTION_VIEW
        }
    )
}
