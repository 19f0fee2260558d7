package app.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.composable
import app.checkin.edit.EditHealthRoute
import app.checkins2.CheckInsListRoute
import app.checkins2.CheckInsScreen
import app.editimage.CheckInImageRoute
import app.editimage.EditImageScreen
import app.education.goals.CyvaVelRoute
import app.journey.map.JourneyMapRoute
import app.reminder.ReminderScreen
import app.rethink.detail.RethinkDetailRoute
import app.ui.graphics.ZendaRixFlowScreen
import app.ui.graphics.ZendaRixRoute
import journeymap.MapRoutes
import org.lanmenia.telviren.screens.education.goals.CyvaVelScreen
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailScreen
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen
import reminder.NotificationRoute
import survey.SurveyRoute

// Registrations of AppNavGraph2 whose screens do not compile yet, moved here unchanged so that the graph (and the
// app's start) can join without them. When a screen joins, move its block back to its place in AppNavGraph2
// (the graph named above each function) with its import, or call the whole function there once this file joins.

/** Screens registered directly in "home". */
fun NavGraphBuilder.homeDestinationsWaiting(navController: NavHostController) {
    CheckInImageRoute.addNavGraphScreen(
        this,
        { EditImageScreen(navController) }
    )
    EditHealthRoute.addNavGraphScreen(
        this,
        { EditHealthRoute(navController, hiltViewModel()) }
    )
    CheckInsListRoute.addNavGraphWithDefaults(
        this,
        content = { CheckInsScreen(navController) }
    )
    composable(MapRoutes.Destination.route) { JourneyMapRoute(navController) }
    CyvaVelRoute.addNavGraphWithSections(
        this,
        { CyvaVelScreen(navController) }
    )
}

/** Screens in the "tools" graph. */
fun NavGraphBuilder.toolsDestinationsWaiting(navController: NavHostController) {
    ZendaRixRoute.BEST_SELFIE.addNavGraphWithDefaults(
        this,
        content = { ZendaRixFlowScreen(navController, this, hiltViewModel()) }
    )
    RethinkDetailRoute.addNavGraphWithDefaults(
        this,
        content = { RethinkDetailScreen(navController, this) }
    )
}

/** Screens in the "root_settings" graph. */
fun NavGraphBuilder.settingsDestinationsWaiting(navController: NavHostController) {
    SurveyRoute.addNavGraphWithDefaults(
        this,
        content = { SurveyScreen(navController) }
    )
    NotificationRoute.addNavGraphWithDefaults(
        this,
        content = { ReminderScreen(navController) }
    )
}
