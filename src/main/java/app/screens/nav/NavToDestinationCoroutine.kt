/*
 * Navigates to "nux" when checkOnboarding returns false, otherwise to "home".
 */
package app.screens.nav

import org.lanmenia.telviren.screens.splash.SplashScreenViewModel

class NavToDestinationCoroutine(
    private val model : SplashScreenViewModel
) {
    suspend operator fun invoke() {
        val page = if (!model.checkOnboarding()){ "nux" } else { "home" }
        model.navigateTo(page, true)
    }
}
