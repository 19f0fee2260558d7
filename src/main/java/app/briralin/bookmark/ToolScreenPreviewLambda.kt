/*
 * Chooses a route composable by screenId: 0 shows RateStrategyRoute, and any other value shows
 * JourneyMapRoute. The view model is cast to the matching type, so a mismatch throws
 * ClassCastException during composition.
 */
package app.briralin.bookmark

import androidx.compose.runtime.Composable
import app.journey.map.JourneyMapRoute
import app.util.BaseViewModel
import org.lanmenia.telviren.screens.home.journey.map.JourneyMapViewModel
import org.lanmenia.telviren.screens.home.tools.rate.RateStrategyToolViewModel
import androidx.navigation.NavController

private class ToolScreenPreviewLambda(
    val screenId: Int,
    val navigator: NavController,
    val viewModel: BaseViewModel
) {
    @Composable
    operator fun invoke() {
        when (screenId) {
            0 -> {
                RateStrategyRoute(navigator, viewModel as RateStrategyToolViewModel)
            }

            else -> {
                JourneyMapRoute(navigator, viewModel as JourneyMapViewModel)
            }
        }
    }
}
