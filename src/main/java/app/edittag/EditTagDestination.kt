/*
 * Describes the edit-tag navigation route, whose single Long argument checkInId defaults to 0 when
 * not supplied.
 */
package app.edittag

import app.navigation.NavRoute
import androidx.navigation.NavType
import androidx.navigation.navArgument

object EditTagDestination : NavRoute() {
    override val navArguments get() = listOf(
        navArgument("checkInId") {
            type = NavType.LongType
            defaultValue = 0L
        },
    )

    override val route: String get()= ROUTE

    /**
     * The placeholder name must match the navArgument name for the value to bind.
     */
    val ROUTE = "editTag/" + "{" + "checkInId" + "}"
}
