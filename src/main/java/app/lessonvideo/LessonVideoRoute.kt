/*
 * Defines the lessonVideo navigation destination. buildRoute fills concrete values into the query,
 * while route and navArguments declare the matching placeholders and their types so navigation can
 * parse them back.
 */
package app.lessonvideo

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute
import app.briralin.bookmark.OriginScreen
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

object LessonVideoRoute : NavRoute() {


    /**
     * The keys must match the placeholder names in route and navArguments. The query text itself
     * is produced by buildQueryString.
     */
    fun buildRoute(
        lessonId: String,
        theme: ToolTheme,
        originScreen: OriginScreen,
    ): String = "lessonVideo?${buildQueryString(
        "lessonId" to lessonId,
        "toolTheme" to theme,
        "originScreen" to originScreen,
    )}"

    // Query placeholders of the form name={name}, joined with '&'
    override val route: String =
        "lessonVideo?" + arrayOf("lessonId", "toolTheme", "originScreen").joinToString("&") { "$it={$it}" }

    /**
     * A new list is built on each read. lessonId has no default value, unlike the two enum
     * arguments.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("lessonId") {
                type = NavType.StringType
            },
            navArgument("toolTheme") {
                type = NavType.EnumType(ToolTheme::class.java)
                nullable = false
                // Applied when the toolTheme query parameter is absent from the route.
                defaultValue = ToolTheme.LEARN
            },
            navArgument("originScreen") {
                type = NavType.EnumType(OriginScreen::class.java)
                // Applied when originScreen is absent.
                defaultValue = OriginScreen.TOOLS
            }
        )
}
