package binding

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.navigation.NavigationHost
import app.navigation.handleNavigation

/** Carries out the navigation events of a tab's view model on the app's nav controller. */
@Composable
fun MainViewModelBinding(viewModel: NavigationHost, navController: NavController) {
    handleNavigation(viewModel, navController)
}
