package app.main

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.bottomsheet.TabInfo
import app.bottomsheet.ToolsMenu
import app.theme.LocalAppColorPalette as LocalAppColors
import org.lanmenia.telviren.screens.main.MainUiState

/** The main scaffold: the tab bar at the bottom, the navigation host as its content. */
@OptIn(ExperimentalMaterial3Api::class)
class SharedTransitionContentLambda(
    val scaffoldState: TooltipState,
    val navController: NavHostController,
    val screenSource: ToolsMenu.Tool?,
    val screenContents: Map<ToolsMenu.Tool, TabInfo>,
    val saveableStateHolder: State<Boolean>,
    val screenState: MainUiState,
) {
    @Composable
    fun Content() {
        // The container color is read from LocalAppColors, so it follows theme changes.
        val containerColor = LocalAppColors.current.background
        // The bar and the content receive the same navController, so both act on one navigation
        // state.
        Scaffold(
            bottomBar = {
                MainContentLambda(navController, screenSource, screenContents, saveableStateHolder, screenState).Content()
            },
            containerColor = containerColor,
        ) { innerPadding ->
            ScaffoldContentLambda(navController).Content(innerPadding)
        }
    }
}
