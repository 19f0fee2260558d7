package app.research2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel
import app.checkin.CheckInRoute
import ui.surveycompleted.SurveyCompletedScreenContent
import ui.surveycompleted.SurveyCompletedUiState

/**
 * The wellbeing survey's done screen (ResearchDoneRoute.DONE): the thank-you clip of the survey
 * completed screen; leaving it (button or back) saves the survey and goes back home (the check-in
 * tab), as the survey completed screen's homeAction does.
 */
@Composable
fun WellBeingDoneScreen(navController: NavController, model: WellBeingDoneViewModel = hiltViewModel()) {
    val saveAction = model.saveAction
    SurveyCompletedScreenContent(
        SurveyCompletedUiState(saveAction.mediaPlayer) {
            saveAction.onSave()
            model.navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
        }
    )
    handleNavigation(model, navController)
}
