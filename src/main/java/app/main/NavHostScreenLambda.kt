/*
 * Forwards each tab choice from the bar, along with the current destination, to
 * MainUiState.selectTab.
 */
package app.main

import androidx.navigation.NavDestination
import app.bottomsheet.ToolsMenu
import org.lanmenia.telviren.screens.main.MainUiState

class NavHostScreenLambda(
    val screenState: MainUiState,
) : (NavDestination?, ToolsMenu.Tool) -> Unit {
    override fun invoke(
        navEntry: NavDestination?,
        screen: ToolsMenu.Tool,
    ) {
        screenState.selectTab(navEntry, screen)
    }
}
