package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.fendano.FendaNo
import app.fendano.FendaNoScreen
import app.onboarding.OnboardingRoutes
import app.onboarding.OnboardingStep1Route
import app.onboarding.Step2HowScreen
import app.onboarding.regulate.Step9RegulateDestination
import app.onboarding.regulate.Step9RegulateRoute
import app.onboarding.reminders.ScreenEntry
import app.onboarding.reminders.Step7RemindersRoute
import app.onboarding.step1why.Step1WhyScreen
import app.prisator.PrisaTorRoute
import app.prisator.Step9PrisaTorScreen
import app.telviren.lambdas.Step3CheckInScreen
import checkin.Step4CheckInDestination
import checkin.Step4CheckInScreen
import onboarding.step5.Step5SuccessScreen
import onboarding.step6setgoal.ui.Route
import onboarding.step6setgoal.ui.Step6SetGoalDestination
import onboarding.step8.widget.ReminderStep
import onboarding.step8.widget.Step8WidgetScreen
import steps.MoodmeterDestinations

// The "onboarding" graph of AppNavGraph2, in its own file so it can join the build before the whole graph.

/** The onboarding graph is registered without graph-level transitions. */
fun NavGraphBuilder.onboardingGraph(navController: NavHostController) {
    navigation(startDestination = OnboardingStep1Route.route, route = "onboarding") {
        OnboardingStep1Route.addNavGraphWithDefaults(this) { Step1WhyScreen(navController) }
        composable(OnboardingRoutes.GOALS_DASHBOARD.destination) { Step2HowScreen(navController) }
        composable(MoodmeterDestinations.Step3.route) { Step3CheckInScreen(navController) }
        Step4CheckInDestination.addNavGraphWithDefaults(this) { Step4CheckInScreen(navController) }
        OnboardingRoutes.onboardingStep5.addNavGraphWithDefaults(this) { Step5SuccessScreen(navController) }
        composable(Route.NEXT.route) { Step6SetGoalDestination(navController, hiltViewModel()) }
        Step7RemindersRoute.addNavGraphWithDefaults(this) { ScreenEntry(navController) }
        ReminderStep.addNavGraphWithDefaults(this) { Step8WidgetScreen(navController, hiltViewModel()) }
        Step9RegulateRoute.addNavGraphWithDefaults(this) { Step9RegulateDestination(navController) }
        PrisaTorRoute.addNavGraphWithDefaults(this) { Step9PrisaTorScreen(navController) }
        FendaNo.INSTANCE.addNavGraphWithDefaults(this) { FendaNoScreen(navController) }
    }
}
