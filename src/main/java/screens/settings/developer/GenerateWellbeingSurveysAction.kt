/*
 * Generates wellbeing surveys through the repository, then navigates to the check-in route once
 * generation returns.
 */
package screens.settings.developer

import kotlinx.coroutines.CoroutineScope
import app.checkin.CheckInRoute

public class GenerateWellbeingSurveysAction(private val viewModel: DeveloperSettingsViewModel) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.wellbeingRepository.generateSurveys()
        viewModel.navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
    }
}
