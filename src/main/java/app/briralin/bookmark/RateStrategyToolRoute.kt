package app.briralin.bookmark

import app.navigation.AppUtils
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder
import F2.navArgument
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import x5.NamedNavArgument
import x5.NavType

object RateStrategyToolRoute : NavGraphDecoder() {
    /**
     * The route pattern must name the same three arguments that buildRoute fills and
     * getNavArguments declares.
     */
    @JvmField
    val RATE_ROUTE = "tools/rate?" + listOf(
        "toolId",
        "toolType",
        "originScreen"
    ).joinToString(
        separator = "&",
        transform = ArgumentPlaceholderLambda.instance
    )

    fun buildRoute(toolId: String, toolType: ToolTheme, originScreen: OriginScreen): String {
        return "tools/rate?" + AppUtils.buildQueryString(
            "toolId" to toolId,
            "toolType" to toolType,
            "originScreen" to originScreen
        )
    }

    /**
     * When an argument is absent, toolId becomes an empty string, toolType becomes LEARN and
     * originScreen becomes TOOLS.
     */
    override fun getNavArguments(): List<NamedNavArgument> = listOf(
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

    override fun getCurrentKey(): String = RATE_ROUTE
}
