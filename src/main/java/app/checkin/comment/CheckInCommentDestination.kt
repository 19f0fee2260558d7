/*
 * Describes a navigation destination whose route carries one string-typed checkInId query
 * argument.
 */
package app.checkin.comment

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.navigation.NavRoute

object CheckInCommentDestination : NavRoute() {
    /**
     * Yields "ixmeRen/comment?checkInId={checkInId}"; more names in the array would be joined with
     * "&".
     */
    val ROUTE = "ixmeRen/comment?" + arrayOf("checkInId").joinToString("&", transform = { "$it={$it}" })

    private object CheckInIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = androidx.navigation.NavType.StringType
        }
    }

    override val navArguments get() = listOf(navArgument("checkInId", CheckInIdArgument))
    override val route: String get() = ROUTE
}
