/*
 * Defines the add-name navigation destination: a query-string route pattern, a builder for
 * concrete routes, and the typed arguments the pattern declares.
 */
package app.onboarding.addname

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object AddNameRoute : NavRoute() {
    override val route =
        "friends/addName?" + listOf("userId", "editPicture").joinToString("&") { "$it={$it}" }

    fun buildRoute(userId: String, editPicture: Boolean) =
        "friends/addName?" + buildQueryString("userId" to userId, "editPicture" to editPicture)

    override val navArguments get() =
        listOf(
            navArgument("userId") { type = NavType.StringType },
            navArgument("editPicture") {
                type = NavType.BoolType
                // Applies when a route omits editPicture.
                defaultValue = true
            },
        )
}
