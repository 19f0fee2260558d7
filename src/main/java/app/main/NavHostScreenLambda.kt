package app.main

import app.screens.ScreenSource
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.navigation.NavDestination

/**
 * Forwards tab selections to the UI state; navEntry may be null.
 */
class NavHostScreenLambda(
    val screenState: MainUiState,
) : Lambda<Unit>(2),
    Function2<NavDestination?, ScreenSource.Tool, Unit> {
    override fun invoke(
        navEntry: NavDestination?,
        screen: ScreenSource.Tool,
    ) {
        screenState.onSelectTab(navEntry, screen)
    }
}
