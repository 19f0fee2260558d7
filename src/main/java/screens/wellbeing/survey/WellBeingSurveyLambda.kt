/*
 * Wraps the survey screen as a composable lambda that shows WellBeingSurveyScreen with the
 * NavController and view model it holds.
 */
package screens.wellbeing.survey

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
import androidx.navigation.NavController

class WellBeingSurveyLambda(
    private val navigator: NavController,
    private val viewModel: WellBeingSurveyViewModel,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WellBeingSurveyScreen(navigator, viewModel)
    }
}
