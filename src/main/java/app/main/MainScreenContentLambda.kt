/*
 * Bundles a main view model, a navigation controller and a bottom-sheet navigator so that one
 * invocation from composition draws MainScreen with them. The constructor names do not match
 * MainScreen's parameters: modalState becomes navController and callbacks becomes
 * bottomSheetNavigator.
 */
package app.main

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.main.MainScreen
import org.lanmenia.telviren.screens.main.MainViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

/** The main screen with its view model, controller and sheet navigator, as one composable call. */
@OptIn(ExperimentalMaterialNavigationApi::class)
internal class MainScreenContentLambda(
    private val viewModel: MainViewModel,
    private val modalState: NavHostController,
    private val callbacks: BottomSheetNavigator,
) {
    /**
     * It is marked composable, so it may only be called during composition, and each recomposition
     * passes the same three captured objects.
     */
    @Composable
    operator fun invoke() {
        MainScreen(
            model = viewModel,
            navController = modalState,
            bottomSheetNavigator = callbacks,
        )
    }
}
