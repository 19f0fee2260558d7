/*
 * Navigation route for the journey step view, carrying the step number as a Long path argument.
 */
package app.journey.ui

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object JourneyStepViewDestination : NavRoute() {
    override val route = "journeyStepView/{stepNumber}"


    override val navArguments = listOf(
        navArgument(
            name = "stepNumber",
        ) {
            type = NavType.LongType
            defaultValue = 1L
        },
    )

    /**
     * Fills in the placeholder, so 3 gives journeyStepView/3.
     */
    fun routeFor(stepNumber: Long) = "journeyStepView/$stepNumber"
}
