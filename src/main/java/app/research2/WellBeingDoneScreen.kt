package app.research2

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.navigation.handleNavigation
import org.lanmenia.telviren.screens.settings.research.wellbeing.done.WellBeingDoneViewModel
import research.wellbeing.WellBeingRoute
import ui.surveycompleted.SurveyCompletedScreenContent
import ui.surveycompleted.SurveyCompletedUiState

/**
 * The wellbeing survey's done screen (ResearchDoneRoute.DONE): the thank-you clip of the survey
 * completed screen; leaving it (button or back) saves the survey and closes the survey's screens
 * (intro, questions, this one).
 */
@Composable
fun WellBeingDoneScreen(navController: NavController, model: WellBeingDoneViewModel = hiltViewModel()) {
    val saveAction = model.saveAction
    SurveyCompletedScreenContent(
        SurveyCompletedUiState(saveAction.mediaPlayer) {
            saveAction.onSave()
            if (!navController.popBackStack(WellBeingRoute.route, inclusive = true)) navController.popBackStack()
        }
    )
    handleNavigation(model, navController)
}
