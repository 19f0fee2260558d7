/*
 * Registers the onboarding flow's destinations on a NavGraphBuilder and hands each screen the same
 * NavHostController so it can navigate onward. Most steps are added through their route object's
 * addNavGraphWithDefaults. Steps 2, 3 and 6 are added with composable() on a bare route string, so
 * they get only the library's defaults. Screens built with hiltViewModel() get a view model scoped
 * to their own back stack entry.
 */
package app.navigation

import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.fendano.FendaNo
import app.onboarding.OnboardingRoutes
import app.onboarding.OnboardingStep1Route
import app.onboarding.Step2HowScreen
import app.onboarding.regulate.Step9RegulateDestination
import app.onboarding.regulate.Step9RegulateRoute
import app.onboarding.reminders.ScreenEntry
import app.onboarding.reminders.Step7RemindersRoute
import app.prisator.PrisaTorRoute
import checkin.Step4CheckInDestination
import onboarding.step5.Step5SuccessScreen
import onboarding.step6setgoal.ui.Route
import onboarding.step6setgoal.ui.Step6SetGoalDestination
import onboarding.step8.widget.ReminderStep
import onboarding.step8.widget.Step8WidgetScreen
import steps.MoodmeterDestinations

// The destinations of the "onboarding" graph of AppNavGraph (the graph's builder), in their own file.

/** The onboarding steps; OnboardingStep1Route is the graph's start. */
fun NavGraphBuilder.onboardingDestinations(navController: NavHostController) {
    // Step1WhyScreenContent(navController) returns something that is then called with the content
    // lambda's receiver and argument, so the screen sees both.
    OnboardingStep1Route.addNavGraphWithDefaults(
        this,
        content = { Step1WhyScreenContent(navController)(this, it) }
    )
    // The route is the enum entry's string, "onboarding/step2How"; a navigate call must use
    // exactly that string to reach this step.
    composable(OnboardingRoutes.GOALS_DASHBOARD.destination) { Step2HowScreen(navController) }
    composable(MoodmeterDestinations.Step3.route) { Step3CheckInScreenContent(navController)(this, it) }
    Step4CheckInDestination.addNavGraphWithDefaults(
        this,
        content = { SectionScreenContent(navController)(this, it) }
    )
    OnboardingRoutes.onboardingStep5.addNavGraphWithDefaults(
        this,
        content = { Step5SuccessScreen(navController, hiltViewModel()) }
    )
    // Route.NEXT here is the step 6 route type imported from onboarding.step6setgoal.ui.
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
        content = { PrisaTorScreenContent(navController)(this, it) }
    )
    FendaNo.INSTANCE.addNavGraphWithDefaults(
        this,
        content = { FendaNoScreenContent(navController)(this, it) }
    )
}
