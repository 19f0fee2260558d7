/*
 * Picks the screen by integer type, 0 for ObvaViaScreen and anything else for Step1WhyRoute,
 * passing the NavController parameter named modifier along.
 */
package obvavia

import androidx.compose.runtime.Composable
import app.onboarding.step1why.Step1WhyRoute
import app.util.BaseViewModel
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.onboarding.step1why.Step1WhyViewModel
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

@Composable
fun ScreenContentWrapper(
    screenType: Int, modifier: NavController, viewModel: BaseViewModel?
) {
    // Each branch's cast fails at runtime if the view model is null or of the other type.
    when (screenType) {
        0 -> {
            ObvaViaScreen(modifier, viewModel as ObvaViaViewModel)
        }
        else -> {
            Step1WhyRoute(modifier, viewModel as Step1WhyViewModel)
        }
    }
}
