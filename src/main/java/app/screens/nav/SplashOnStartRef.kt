package app.screens.nav

import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.splash.SplashScreenViewModel

internal class SplashOnStartRef(
    private val model: SplashScreenViewModel
) : () -> Unit {
    /**
     * Each invocation pops this view model's back stack.
     */
    override fun invoke() {
        model.popBackStack()
    }
}
