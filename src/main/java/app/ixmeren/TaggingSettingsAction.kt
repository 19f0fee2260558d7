/*
 * Runs one of two actions chosen by caseIndex. Index 0 records that check-in tagging started, and
 * any other index opens the developer screen from the developer settings view model.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import devsettings.DeveloperScreenRoute
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsViewModel

class TaggingSettingsAction(
    private val caseIndex: Int,
    private val receiver: Any
) : Function0<Unit> {
    /**
     * The receiver must be the view model type that the chosen case casts it to.
     */
    override fun invoke(): Unit = when (caseIndex) {
        0 -> {
            val viewModel = receiver as IxmeRenViewModel
            viewModel.analytics.track(AnalyticsEvent.CHECK_IN_TAGGING_STARTED, null)
        }
        else -> {
            val viewModel0 = receiver as DeveloperSettingsViewModel
            viewModel0.navigateTo(DeveloperScreenRoute.buildRoute(false), false)
        }
    }
}
