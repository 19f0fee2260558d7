/*
 * Registers the settings menu and every screen it leads to on a NavGraphBuilder, sharing one
 * NavHostController among them. Most entries go through a route object's addNavGraphWithDefaults.
 * The re-authentication and wellbeing survey screens are added with composable() on a plain
 * string, so they skip whatever that helper adds. Two route types share the simple name
 * SurveyRoute, so the research survey's one is imported as ResearchSurveyRoute. Screens that take
 * hiltViewModel() get a view model scoped to their own back stack entry.
 */
package app.navigation

import about.AboutRoute
import about.AboutScreen
import androidx.hilt.navigation.compose.hiltViewModel
import surveynav.SurveyNavRoute
import obvavia.ObvaViaScreen
import obvavia.ObvaViaRoute
import app.research.ResearchProjectScreen
import app.research.ResearchProjectRoute
import app.deletedata.DeleteDataRoute
import app.demographic.DemographicNavRoute
import app.demographic.DemographicIntroScreen
import wellbeingsurvey.SurveyRoute
import research.wellbeing.WellBeingRoute
import research.wellbeing.WellBeingIntroRoute
import app.research2.ResearchDoneRoute
import screens.wellbeing.survey.WellBeingSurveyScreen
import app.settings2.SettingsReflectRoute
import app.settings2.AiSettingsRoute
import app.accessibility.AccessibilityScreen
import app.accessibility.AccessibilityRoute
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.faq.FaqDetailRoute
import app.faq.FaqDetailScreen
import app.mentalhealth.MentalHealthRoute
import app.mentalhealth.MentalHealthScreen
import app.settings.SettingsRoute
import app.settingsroot.SettingsRootRoute
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateScreen
import app.reminder.ReminderScreen
import reminder.NotificationRoute
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen
import survey.SurveyRoute as ResearchSurveyRoute

// The settings screens of AppNavGraph's "root_settings" graph, in their own file so they can join the build
// before the whole graph (the research screens stay registered in AppNavGraph).

/** The settings menu and the screens it opens. */
fun NavGraphBuilder.settingsDestinations(navController: NavHostController) {
    // The settings menu's own entry; SettingsRoute here is the screen composable, while
    // SettingsRootRoute supplies the route.
    SettingsRootRoute.addNavGraphWithDefaults(
        this,
        content = { SettingsRoute(navController, hiltViewModel()) }
    )
    AboutRoute.ABOUT.addNavGraphWithDefaults(
        this,
        content = { AboutScreen(navController) }
    )
    MentalHealthRoute.MENTAL_HEALTH.addNavGraphWithDefaults(
        this,
        content = { MentalHealthScreen(navController) }
    )
    FaqDetailRoute.addNavGraphWithDefaults(
        this,
        content = { FaqDetailScreen(navController) }
    )
    // The literal "re_auth" has no route object, so any navigate call to this screen must spell
    // the string the same way.
    composable("re_auth") { ReAuthenticateScreen(navController, hiltViewModel()) }
    NotificationRoute.addNavGraphWithDefaults(
        this,
        content = { ReminderScreen(navController) }
    )
    // A research survey's questions (the research project screen opens them); it ends on the completed screen below.
    ResearchSurveyRoute.addNavGraphWithDefaults(
        this,
        content = { SurveyScreen(navController) }
    )
    // Registered right after the survey questions it ends on; registration order does not affect
    // navigation, so this placement is only for reading.
    SurveyNavRoute.completed.addNavGraphWithDefaults(
        this,
        content = { SurveyCompletedScreenContent(navController)(this, it) }
    )
    ObvaViaRoute.addNavGraphWithDefaults(
        this,
        content = { ObvaViaScreen(navController) }
    )
    // The delete-data sheet's content is built by calling SwitchedSheetContent(navController, 1)
    // and then invoking its result with the lambda's receiver and argument.
    DeleteDataRoute.addNavGraphWithDefaults(
        this,
        content = { SwitchedSheetContent(navController, 1)(this, it) }
    )
    ResearchProjectRoute.RESEARCH_PROJECT.addNavGraphWithDefaults(
        this,
        content = { ResearchProjectScreen(navController, hiltViewModel()) }
    )
    DemographicNavRoute.instance.addNavGraphWithDefaults(
        this,
        content = { DemographicIntroScreen(navController) }
    )
    SettingsReflectRoute.ROUTE.addNavGraphWithDefaults(
        this,
        content = { AiSettingsRoute(navController) }
    )
    AccessibilityRoute.ACCESSIBILITY.addNavGraphWithDefaults(
        this,
        content = { AccessibilityScreen(navController) }
    )
    WellBeingRoute.addNavGraphWithDefaults(
        this,
        content = { WellBeingIntroRoute(navController) }
    )
    // ScreenContentHost(navController) is first called for its content and then invoked with the
    // receiver and the back stack entry.
    ResearchDoneRoute.DONE.addNavGraphWithDefaults(
        this,
        content = { ScreenContentHost(navController)(this, it) }
    )
    // The wellbeing survey's questions (its intro, research/wellbeing, opens them).
    composable(SurveyRoute.SURVEY_ROUTE.route) { WellBeingSurveyScreen(navController, hiltViewModel()) }
}
