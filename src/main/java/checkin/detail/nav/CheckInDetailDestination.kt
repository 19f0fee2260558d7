/*
 * Defines the navigation route for the check-in detail screen: a route pattern with three query
 * placeholders, a builder for concrete routes, and typed argument declarations. The pattern,
 * createRoute and navArguments must all use the same three names, or navigation cannot match a
 * built route and parse its values.
 */
package checkin.detail.nav

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object CheckInDetailDestination : NavRoute() {
    /**
     * This is a getter, so it reads routePattern when called, after the object has been
     * initialized.
     */
    override val route: String
        get() = routePattern

    /**
     * This evaluates to
     * "checkIn/detail?checkInId={checkInId}&enableShape={enableShape}&initialPage={initialPage}".
     */
    val routePattern =
        "checkIn/detail?${arrayOf("checkInId", "enableShape", "initialPage").joinToString("&", transform = { "$it={$it}" })}"

    /**
     * The parameter order differs from the query order, so callers should pass these by name.
     */
    fun createRoute(initialPage: Int, checkInId: Long, enableShape: Boolean): String =
        "checkIn/detail?" + buildQueryString(
            "checkInId" to checkInId,
            "enableShape" to enableShape,
            "initialPage" to initialPage,
        )

    object InitialPageArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.IntType
        }
    }

    object CheckInIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.LongType
        }
    }

    object EnableShapeArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = NavType.BoolType
        }
    }

    /**
     * A new list is built on each read, and each entry pairs a placeholder name with the builder
     * that sets its type.
     */
    override val navArguments: List<NamedNavArgument> get() =
        listOf(
            navArgument("checkInId", CheckInIdArgument),
            navArgument("enableShape", EnableShapeArgument),
            navArgument("initialPage", InitialPageArgument),
        )
}
