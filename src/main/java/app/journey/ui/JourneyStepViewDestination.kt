package app.journey.ui

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavGraphDecoder

object JourneyStepViewDestination : NavGraphDecoder() {
    private val route = "journeyStepView/{stepNumber}"

    override val key: String = route

    /**
     * stepNumber is parsed as a Long, defaulting to 1. routeFor must keep the same
     * "journeyStepView/" prefix as route.
     */
    override val arguments = listOf(
        navArgument(
            name = "stepNumber",
        ) {
            type = NavType.LongType
            defaultValue = 1L
        },
    )

    fun routeFor(stepNumber: Long) = "journeyStepView/$stepNumber"
}
