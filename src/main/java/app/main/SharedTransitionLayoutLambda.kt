/*
 * Connects the SharedTransitionLayout to the main scaffold. It publishes the layout's scope
 * through LocalSharedTransitionScope and then builds SharedTransitionContentLambda with the same
 * six values it was given. The scaffold, the bar and the navigation host below can therefore read
 * the scope from the composition.
 */
package app.main

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.bottomsheet.TabInfo
import app.bottomsheet.ToolsMenu
import app.theme.LocalSharedTransitionScope
import org.lanmenia.telviren.screens.main.MainUiState

/** The main screen's content inside its SharedTransitionLayout. */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
class SharedTransitionLayoutLambda(
    val scaffoldState: TooltipState,
    val navController: NavHostController,
    val screenSource: ToolsMenu.Tool?,
    val screenContents: Map<ToolsMenu.Tool, TabInfo>,
    val saveableStateHolder: State<Boolean>,
    val screenState: MainUiState,
) {
    @Composable
    fun Content(scope: SharedTransitionScope) {
        // Only composables inside this block see the provided scope; a read of
        // LocalSharedTransitionScope outside it gets whatever an outer provider or the local's
        // default supplies.
        CompositionLocalProvider(LocalSharedTransitionScope provides scope) {
            SharedTransitionContentLambda(
                scaffoldState,
                navController,
                screenSource,
                screenContents,
                saveableStateHolder,
                screenState,
            ).Content()
        }
    }
}
