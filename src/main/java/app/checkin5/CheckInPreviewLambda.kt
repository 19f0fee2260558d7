/*
 * Chooses a screen by screenId: 0 shows YourTagsScreen, and any other value shows WelcomeScreen.
 * The view model is cast to the type that screen needs, and a mismatched one throws
 * ClassCastException.
 */
package app.checkin5

import androidx.compose.runtime.Composable
import app.util.BaseViewModel
import app.welcome.WelcomeScreen
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel
import org.lanmenia.telviren.screens.welcome.WelcomeViewModel
import androidx.navigation.NavController

private class CheckInPreviewLambda(
    val screenId: Int,
    val navigator: NavController,
    val viewModel: BaseViewModel
) {
    @Composable
    operator fun invoke() {
        when (screenId) {
            0 -> {
                YourTagsScreen(navigator, viewModel as YourTagsViewModel)
            }

            else -> {
                WelcomeScreen(navigator, viewModel as WelcomeViewModel)
            }
        }
    }
}
