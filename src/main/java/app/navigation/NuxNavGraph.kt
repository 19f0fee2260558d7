package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import app.nux.moodanim.Step2Screen
import app.nux.step3.NuxStep3Screen
import app.nux.step6.NuxStep6Routes
import app.nux.step6.NuxStep6Screen
import app.nux.step7.NuxStep7Routes
import app.nux.step7.NuxStep7Screen
import app.nux2.NuxStep1Destination
import app.nux2.NuxStep1Route
import app.nux3.NuxStep5Route
import app.nux3.Step5Screen
import mg.NuxStep4Screen
import nuxstep2.NuxStep2Route
import nuxstep3.NuxStep3Route
import nuxstep4.NuxStep4Route

// The "nux" graph of AppNavGraph2, in its own file so it can join the build before the whole graph.

/** Navigating to "nux" opens NuxStep1Route because it is the startDestination. */
fun NavGraphBuilder.nuxGraph(navController: NavHostController) {
    navigation(startDestination = NuxStep1Route.INSTANCE.route, route = "nux") {
        NuxStep1Route.INSTANCE.addNavGraphWithDefaults(this) { NuxStep1Destination(navController) }
        NuxStep2Route.addNavGraphWithDefaults(this) { Step2Screen(navController) }
        NuxStep3Route.addNavGraphWithDefaults(this) { NuxStep3Screen(navController) }
        NuxStep4Route.addNavGraphWithDefaults(this) { NuxStep4Screen(navController) }
        NuxStep5Route.step5.addNavGraphWithDefaults(this) { Step5Screen(navController, hiltViewModel()) }
        NuxStep6Routes.destination.addNavGraphWithDefaults(this) { NuxStep6Screen(navController) }
        NuxStep7Routes.destination.addNavGraphWithDefaults(this) { NuxStep7Screen(navController) }
    }
}
