/*
 * Defines the navigation route for the rethink detail screen: a required tool id path segment and
 * an optional origin query argument.
 */
package app.rethink.detail

import app.navigation.NavRoute
import app.toolitem.ContentTrackingSection
import app.navigation.buildQueryString
import androidx.navigation.NavType
import androidx.navigation.navArgument

object RethinkDetailRoute : NavRoute() {
    override val route = "tools/rethink/detail/{idTool}" + "?" + arrayOf("origin").joinToString("&") { "$it={$it}" }

    fun createRoute(idTool: String, origin: ContentTrackingSection): String {
        return "tools/rethink/detail/$idTool?${buildQueryString("origin" to origin)}"
    }

    /**
     * origin is parsed as a ContentTrackingSection enum and falls back to TOOLBOX when the URL
     * omits it.
     */
    override val navArguments = listOf(
        navArgument("idTool") { type = NavType.StringType },
        navArgument("origin") { type = NavType.EnumType(ContentTrackingSection::class.java); defaultValue = ContentTrackingSection.TOOLBOX }
    )
}
