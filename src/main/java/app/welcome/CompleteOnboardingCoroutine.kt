/*
 * Resets the stored app settings through the view model, then navigates to "home".
 */
package app.welcome

import org.lanmenia.telviren.screens.welcome.WelcomeViewModel

class CompleteOnboardingCoroutine(
    private val viewModel: WelcomeViewModel,
) {
    suspend fun run() {
        viewModel.appSettings.resetAppSettings()
        viewModel.navigate("home", true)
    }
}
