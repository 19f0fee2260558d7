/*
 * Defines the rate-tool navigation route: a pattern with three query placeholders, a builder that
 * fills them, and typed arguments whose defaults apply when a key is absent.
 */
package app.briralin.bookmark

import app.navigation.buildQueryString
import app.navigation.NavRoute
import androidx.navigation.navArgument
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType

object RateStrategyToolRoute : NavRoute() {
    /**
     * Evaluates to "tools/rate?toolId={toolId}&toolType={toolType}&originScreen={originScreen}".
     */
    @JvmField
    val RATE_ROUTE = "tools/rate?" + listOf(
        "toolId",
        "toolType",
        "originScreen"
    ).joinToString(
        separator = "&",
        transform = { "$it={$it}" }
    )

    /**
     * The three keys must match those in RATE_ROUTE and navArguments, or the value will not bind
     * to its argument.
     */
    fun buildRoute(toolId: String, toolType: ToolTheme, originScreen: OriginScreen): String {
        return "tools/rate?" + buildQueryString(
            "toolId" to toolId,
            "toolType" to toolType,
            "originScreen" to originScreen
        )
    }

    /**
     * Builds a new list on each access. A missing toolId becomes "", toolType becomes LEARN and
     * originScreen becomes TOOLS.
     */
    override val navArguments: List<NamedNavArgument> get() = listOf(
        navArgument("toolId") {
            type = NavType.StringType
            defaultValue = ""
        },
        navArgument("toolType") {
            type = NavType.EnumType(ToolTheme::class.java)
            defaultValue = ToolTheme.LEARN
        },
        navArgument("originScreen") {
            type = NavType.EnumType(OriginScreen::class.java)
            defaultValue = OriginScreen.TOOLS
        }
    )

    override val route: String get() = RATE_ROUTE
}
