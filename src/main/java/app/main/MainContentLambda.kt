/*
 * Renders the main screen's bottom tab bar. It hands the navigation controller, current tool, tab
 * table and visibility state to FriendsNavigationBar, and routes tab choices to the screen state
 * through NavHostScreenLambda.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.bottomsheet.FriendsNavigationBar
import app.bottomsheet.TabInfo
import app.bottomsheet.ToolsMenu
import org.lanmenia.telviren.screens.main.MainUiState

/** The tab bar of the main scaffold; [saveableStateHolder] true forces it hidden. */
class MainContentLambda(
    val navController: NavHostController,
    val screenSource: ToolsMenu.Tool?,
    val screenContents: Map<ToolsMenu.Tool, TabInfo>,
    val saveableStateHolder: State<Boolean>,
    val screenState: MainUiState,
) {
    @Composable
    fun Content() {
        // The visibility state is passed as a lambda, so the bar reads its value itself rather
        // than having it read here.
        FriendsNavigationBar(
            navController,
            Modifier,
            screenSource,
            screenContents,
            { saveableStateHolder.value },
            NavHostScreenLambda(screenState),
        )
    }
}
