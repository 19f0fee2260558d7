/*
 * Describes the navigation destination for sharing a check-in, with one optional origin query
 * argument typed as the ShareTab enum.
 */
package app.checkin.share

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import app.navigation.buildQueryString

object CheckInShareRoute : NavRoute() {
    /**
     * Yields "shareCheckIn?origin={origin}", the placeholder form the graph matches; buildRoute
     * fills the same key with a concrete tab.
     */
    val routePattern = "shareCheckIn?" + arrayOf("origin")
        .joinToString("&") { "$it={$it}" }

    fun buildRoute(tab: ShareTab): String = "shareCheckIn?" + buildQueryString("origin" to tab)

    override val navArguments: List<NamedNavArgument> get() {
        return listOf(navArgument("origin", ShareRouteArgsBuilder.Instance))
    }

    override val route: String get() {
        return routePattern
    }

    class ShareRouteArgsBuilder : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.EnumType(ShareTab::class.java)
            // A missing origin resolves to MODAL, so the bare route still navigates.
            builder.defaultValue = ShareTab.MODAL
        }

        companion object {
            val Instance = ShareRouteArgsBuilder()
        }
    }
}
