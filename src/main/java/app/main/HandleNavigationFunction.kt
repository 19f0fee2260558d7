/*
 * Navigates to the chosen tool's screen. Only for the check-in tool, it also raises a one-shot UI
 * event, picked by whether the check-in screen already appears in the current destination
 * hierarchy.
 */
package app.main

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import org.lanmenia.telviren.screens.main.MainViewModel
import app.bottomsheet.ToolsMenu

internal class HandleNavigationFunction(
    private val viewModel: MainViewModel,
) : (NavDestination?, ToolsMenu.Tool) -> Unit {
    override fun invoke(
        navDestination: NavDestination?,
        tool: ToolsMenu.Tool,
    ) {
        // Navigation runs first for every tool. The hierarchy check below reads the destination
        // that was passed in, not the one reached by this navigation.
        val currentRoute = tool.screen.route()
        viewModel.navigator.navigateTo(currentRoute)
        val tools = ToolsMenu.tools
        // True when the check-in tool's screen is somewhere in the current destination hierarchy
        val isToolUnlocked =
            navDestination
                ?.hierarchy
                ?.any { step -> step.route == ToolsMenu.Tool.CheckInTool.screen.routePattern() } == true
        if (tool == ToolsMenu.Tool.CheckInTool) {
            val checkInEvent = ValueEvent(Unit)
            val checkPopupEvent = ValueEvent(Unit)
            // If the hierarchy matched, checkInNavButtonEvent is set. Otherwise checkPopupEvent is
            // set, and a null destination also lands here. Each call builds a new ValueEvent
            // instance.
            val state = if (isToolUnlocked) {
                viewModel.uiState.copy(checkInNavButtonEvent = checkInEvent)
            } else {
                viewModel.uiState.copy(checkPopupEvent = checkPopupEvent)
            }
            viewModel.updateUiState(state)
        }
    }
}
