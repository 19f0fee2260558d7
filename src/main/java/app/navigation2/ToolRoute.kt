package app.navigation2

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute
import app.toolitem.SelectionState

/**
 * Generic base class for navigation routes that take a tool id plus an origin.
 *
 * Derived classes only need to provide their [baseRoute].
 */
open class ToolRoute(private val baseRoute: String) : NavRoute() {

    /**
     * These keys must match the placeholder names in routePattern, or the arguments will not be
     * found when the route is parsed.
     */
    private val toolIdKey = "toolId"
    private val originKey = "origin"


    // Route pattern expected by Navigation Component: ".../route?toolId={toolId}&origin={origin}"
    override val route: String =
        baseRoute + "?" + listOf(
            "toolId={toolId}",
            "origin={origin}"
        ).joinToString("&")

    /** Build a concrete URL for a particular tool & origin */
    fun buildRoute(toolId: String, origin: SelectionState): String {
        val query = buildQueryString(
            toolIdKey to toolId,
            originKey to origin
        )
        return "$baseRoute?$query"
    }

    // Navigation arguments definition re-used by all tool routes
    override val navArguments: List<NamedNavArgument> get() = listOf(
        navArgument(toolIdKey) {
            type = NavType.StringType
            // Nullable, so a URL without a toolId still matches this route.
            nullable = true
        },
        navArgument(originKey) {
            type = NavType.EnumType(SelectionState::class.java)
            // A URL without an origin resolves to TOOLBOX.
            defaultValue = SelectionState.TOOLBOX
        }
    )

}
