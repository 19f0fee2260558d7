/*
 * Declares the instructions route as a path with three query placeholders, giving
 * tools/instructions?id_strategy={id_strategy}&toolTheme={toolTheme}&originScreen={originScreen},
 * and the matching argument types the navigation library uses to parse each placeholder's text.
 */
package app.learn

import androidx.navigation.navArgument
import app.navigation.NavRoute
import app.briralin.bookmark.OriginScreen
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import androidx.navigation.NavType

object InstructionsNavGraph : NavRoute() {

    const val ID_STRATEGY = "id_strategy"
    const val TOOL_THEME = "toolTheme"
    private const val ORIGIN_SCREEN = "originScreen"

    // Every argument is appended as an optional query parameter of the route.
    override val route = "tools/instructions?"+listOf(
        ID_STRATEGY,
        TOOL_THEME,
        ORIGIN_SCREEN
        ).joinToString(prefix = "", postfix = "", separator = "&", transform = { "${it}={$it}"})

    override val navArguments = listOf(
        navArgument(ID_STRATEGY) {
            type = NavType.StringType },
        navArgument(TOOL_THEME) {
            // Enum arguments are typed by their class, so the query text is converted to a
            // ToolTheme constant; when the query leaves it out, LEARN is used.
            type = NavType.EnumType(ToolTheme::class.java)
            nullable = false
            defaultValue = ToolTheme.LEARN
        },
        navArgument(ORIGIN_SCREEN) {
            type = NavType.EnumType(OriginScreen::class.java)
            // When the route gives no origin, TOOLS is used.
            defaultValue = OriginScreen.TOOLS
        },
    )
}
