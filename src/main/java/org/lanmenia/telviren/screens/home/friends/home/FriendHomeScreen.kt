/*
 * Shows the friends home tab: the sign-in prompt while the auth state is SignedOut, otherwise the
 * friend content wired to the view model, whose navigation events go to the NavController; on each
 * lifecycle start it calls the activity-scoped main view model's onStart.
 */
package org.lanmenia.telviren.screens.home.friends.home

import app.navigation.handleNavigation
import app.share.findActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import app.friends.SignInContent
import org.lanmenia.telviren.screens.main.MainViewModel

@Composable
fun FriendHomeScreen(
    navController: NavController,
    viewModel: FriendHomeViewModel = hiltViewModel(),
    mainViewModel: MainViewModel = hiltViewModel(LocalContext.current.findActivity() as androidx.activity.ComponentActivity),
) {
    val uiState = viewModel.uiState

    // A null state, before the user and auth flows have both emitted, shows the content and not
    // the sign-in prompt.
    if (uiState.authState.collectAsState().value == FriendHomeAuthState.SignedOut) {
        SignInContent(onSignInClick = uiState.onSignInClick)
    } else {
        FriendHomeContent(uiState, viewModel.myFriendCode, viewModel.addFriendState, { viewModel.onShareInvite() })
    }

    handleNavigation(viewModel, navController)

    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on Unit, the observer is added once on entering composition and removed on leaving it.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                mainViewModel.onStart()
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
}
