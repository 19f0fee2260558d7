/*
 * Route for the ninth onboarding step with one optional query argument; the joined pattern is
 * step9Regulate?strategyId={strategyId}.
 */
package app.onboarding.regulate

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object Step9RegulateRoute : NavRoute() {

    override val route = "step9Regulate?" +
        arrayOf("strategyId").joinToString("&", transform = { "$it={$it}" })

    override val navArguments
        get() =
            listOf(
                navArgument("strategyId") {
                    type = NavType.StringType
                    // Nullable, so the route also matches when no strategyId is given.
                    nullable = true
                },
            )
}
