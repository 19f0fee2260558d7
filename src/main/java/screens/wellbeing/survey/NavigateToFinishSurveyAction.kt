/*
 * Finishes the survey by saving the view model's selected scores through its wellbeing repository
 * and only then navigating to the done route, passing false to navigateTo.
 */
package screens.wellbeing.survey

import kotlinx.coroutines.CoroutineScope
import app.research2.ResearchDoneRoute
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel

class NavigateToFinishSurveyAction(
    private val viewModel: WellBeingSurveyViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wellbeingRepository.setScoreByMoodName(viewModel.selectedScores.value)
        val route = ResearchDoneRoute.DONE.route
        viewModel.navigateTo(route, false)
    }
}
