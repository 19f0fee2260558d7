package app.rethink.detail

import app.navigation.NavGraphDecoder
import app.toolitem.ContentTrackingSection
import app.json2.NavArgumentTypes
import app.navigation.AppUtils
import androidx.navigation.NavType
import androidx.navigation.navArgument

object RethinkDetailRoute : NavGraphDecoder() {
    /**
     * Expands to "tools/rethink/detail/{idTool}?origin={origin}". The query form keeps origin
     * optional.
     */
    override val ROUTE_PATTERN = "tools/rethink/detail/{idTool}" + "?" + arrayOf("origin").joinToString("&") { "$it={$it}" }

    fun createRoute(idTool: String, origin: ContentTrackingSection): String {
        return "tools/rethink/detail/$idTool?${AppUtils.buildQueryString("origin" to origin)}"
    }

    /**
     * When origin is missing from the route, it falls back to TOOLBOX.
     */
    override val navArguments = listOf(
        navArgument("idTool") { type = NavType.StringType },
        navArgument("origin") { type = NavArgumentTypes.serializableType<ContentTrackingSection>(); defaultValue = ContentTrackingSection.TOOLBOX }
    )
}
