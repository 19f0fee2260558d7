package app.main

import app.screens.ScreenSource
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState

/**
 * Forwards tab selections to the UI state; navEntry may be null.
 */
class NavHostScreenLambda(
    val screenState: MainUiState,
) : Lambda<Unit>(2),
    Function2<x5.x_2?, ScreenSource.Tool, Unit> {
    override fun invoke(
        navEntry: x5.x_2?,
        screen: ScreenSource.Tool,
    ) {
        screenState.onSelectTab(navEntry, screen)
    }
}
