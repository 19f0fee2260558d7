package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import app.learn.InstructionsNavGraph
import app.learn.LearnInstructionsScreen
import journey.JourneyVideoDestination
import journey.JourneyVideoRoute

// The second part of the "tools" tab of the app's graph (learn, strategies, ratings, best self) and the journey
// screens, in their own file so they can join the build before the whole graph.

/** A strategy's step-by-step instructions (then its rating). */
fun NavGraphBuilder.toolsPartTwoDestinations(navController: NavHostController) {
    InstructionsNavGraph.addNavGraphWithDefaults(
        this,
        content = { LearnInstructionsScreen.Destination(navController) }
    )
}

/** The journey's chapter videos. */
fun NavGraphBuilder.journeyDestinations(navController: NavHostController) {
    JourneyVideoRoute.addNavGraphWithDefaults(
        this,
        content = { JourneyVideoDestination(navController) }
    )
}
