package screens.wellbeing.survey

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.lanmenia.telviren.screens.settings.research.wellbeing.survey.WellBeingSurveyViewModel
import androidx.navigation.NavController

/**
 * Restart lambda that calls WellBeingSurveyScreen again with the captured arguments.
 */
class WellBeingSurveyLambda(
    private val navigator: NavController,
    private val viewModel: WellBeingSurveyViewModel,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        force: Int,
    ) {
        // The forced-recompose bit is set on the captured flags so this call is not skipped. The
        // force argument is not used.
        WellBeingSurveyScreen(navigator, viewModel, composer, updateChangedFlags(changed or 1))
    }
}
