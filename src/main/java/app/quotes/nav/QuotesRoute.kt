/*
 * Defines the navigation route for the quotes tool: a placeholder pattern used for registration
 * and a builder that fills the same three query arguments with concrete values.
 */
package app.quotes.nav

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object QuotesRoute: NavRoute() {

    @Suppress("ConstPropertyName")
    private const val ToolIdArgument = "toolId"
    @Suppress("ConstPropertyName")
    private const val CategoryIdArgument = "categoryId"
    @Suppress("ConstPropertyName")
    private const val TotalQuotesArgument = "totalQuotes"

    // Define the base route string
    val baseRoute = "tools/quotes?" + listOf(ToolIdArgument, CategoryIdArgument, TotalQuotesArgument).joinToString(
        "&"
    ) { "$it={$it}" }

    /**
     * Builds a concrete path for baseRoute, whose pattern reads
     * tools/quotes?toolId={toolId}&categoryId={categoryId}&totalQuotes={totalQuotes}; how null ids
     * are encoded is left to buildQueryString.
     */
    fun buildRoute(
        toolId: String?,
        totalQuotes: Int,
        categoryId: String?
    ): String {
        val queryParams = buildQueryString(
            ToolIdArgument to toolId,
            CategoryIdArgument to categoryId,
            TotalQuotesArgument to totalQuotes
        )
        return "tools/quotes?$queryParams"

    }

    /**
     * Both ids may be null, and a missing totalQuotes falls back to 0; names must match the
     * placeholders in baseRoute.
     */
    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(ToolIdArgument) { type = NavType.StringType; nullable = true },
            navArgument(CategoryIdArgument) { type = NavType.StringType; nullable = true },
            navArgument(TotalQuotesArgument) { type = NavType.IntType; defaultValue = 0 }
        )

    /**
     * Returns the placeholder pattern, not a built path.
     */
    override val route: String get() {
        return baseRoute
    }
}
