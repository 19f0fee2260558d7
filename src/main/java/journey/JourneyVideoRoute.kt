/*
 * Navigation route for the journey video screen, carrying a Long stepNumber path argument that
 * defaults to 1 when absent.
 */
package journey

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object JourneyVideoRoute : NavRoute() {
    val ROUTE = "journeyVideo/{stepNumber}"

    override val route = ROUTE
    override val navArguments = listOf(
        navArgument("stepNumber") {
            type = NavType.LongType
            defaultValue = 1L
        }
    )
}
