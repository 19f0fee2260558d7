package app.screens.nav

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.splash.SplashScreenViewModel

internal class SplashOnStartRef(
    private val model: SplashScreenViewModel
) : () -> Unit {
    /**
     * Each invocation asks the check-in refresher to refresh with this view model.
     */
    override fun invoke() {
        model.popBackStack()
    }
}
