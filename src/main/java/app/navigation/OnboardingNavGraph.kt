package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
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

// The destinations of the "onboarding" graph of AppNavGraph2 (the graph's builder), in their own file.

/** The onboarding steps; OnboardingStep1Route is the graph's start. */
fun NavGraphBuilder.onboardingDestinations(navController: NavHostController) {
    OnboardingStep1Route.addNavGraphWithDefaults(
        this,
        content = { Step1WhyScreen(navController) }
    )
    composable(OnboardingRoutes.GOALS_DASHBOARD.destination) { Step2HowScreen(navController) }
    composable(MoodmeterDestinations.Step3.route) { Step3CheckInScreen(navController) }
    Step4CheckInDestination.addNavGraphWithDefaults(
        this,
        content = { Step4CheckInScreen(navController) }
    )
    OnboardingRoutes.onboardingStep5.addNavGraphWithDefaults(
        this,
        content = { Step5SuccessScreen(navController, hiltViewModel()) }
    )
    composable(Route.NEXT.route) { Step6SetGoalDestination(navController, hiltViewModel()) }
    Step7RemindersRoute.addNavGraphWithDefaults(
        this,
        content = { ScreenEntry(navController) }
    )
    ReminderStep.addNavGraphWithDefaults(
        this,
        content = { Step8WidgetScreen(navController, hiltViewModel()) }
    )
    Step9RegulateRoute.addNavGraphWithDefaults(
        this,
        content = { Step9RegulateDestination(navController) }
    )
    PrisaTorRoute.addNavGraphWithDefaults(
        this,
        content = { Step9PrisaTorScreen(navController) }
    )
    FendaNo.INSTANCE.addNavGraphWithDefaults(
        this,
        content = { FendaNoScreen(navController) }
    )
}
