package app.navigation

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

/**
 * Carries out the navigation events of [viewModel] on [navController], each once, and reports each
 * one handled to the view model.
 */
@Composable
fun handleNavigation(viewModel: NavigationHost, navController: NavController) {
    val event by viewModel.navigationEvents.collectAsState()
    val context = LocalContext.current
    LaunchedEffect(event) {
        val current = event ?: return@LaunchedEffect
        when (current) {
            // A query argument left as its own placeholder (the route pattern, "friends/home?friendCode={friendCode}")
            // passes no value, as the app's callers mean it; navigation 2.8 would pass the placeholder text itself.
            is NavigationEvent.NavigateTo -> {
                val route = current.route.replace(Regex("(?<=[?&])(\\w+)=\\{\\1\\}&?"), "").trimEnd('?', '&')
                val leaving = navController.currentDestination
                // A screen already on the back stack is gone back to, not opened again above the one leaving for it (a
                // finished practice's way back to the breathing list, the toolbox or home)
                if (!current.popUpToStart && navController.currentBackStack.value.any { it.destination.route == route }) {
                    navController.popBackStack(route, false)
                } else navController.navigate(route) {
                    if (current.popUpToStart) {
                        // A top-level destination (home, the NUX, welcome) starts the back stack afresh; any other takes the
                        // place of the screen it is opened from (MainViewModel's closePreviousScreen), so that back from it
                        // returns to where that screen was opened from (sign-in -> add name -> back to reflect or friends).
                        if (leaving == null || navController.graph.findNode(route) != null) {
                            popUpTo(navController.graph.id) { inclusive = true }
                        } else {
                            popUpTo(leaving.id) { inclusive = true }
                        }
                    } else {
                        // Without it the screen opened from stays beneath, but a route already on the back stack is
                        // gone back to, the screens above it closed (home after a saved check-in, the toolbox after a
                        // deletion, a tab chosen again), as the first commit's popBackStack(route, flag) calling
                        // navigateTo(route, flag) has it: a finished flow is not reached again by Back.
                        popUpTo(route) { inclusive = true }
                    }
                }
            }
            is NavigationEvent.Navigate -> navController.navigate(current.route, current.options)
            is NavigationEvent.PopBackStack ->
                if (current.route == null) {
                    navController.popBackStack()
                } else {
                    navController.popBackStack(current.route, current.inclusive)
                }
            is NavigationEvent.NavigateWithBackStack -> current.backStack.forEach { navController.navigate(it) }
            is NavigationEvent.StartActivity -> {
                context.startActivity(current.intent, current.options)
                if (current.finish) {
                    var base = context
                    while (base is ContextWrapper && base !is Activity) base = base.baseContext
                    (base as? Activity)?.finish()
                }
            }
        }
        viewModel.onNavigationHandled(current)
    }
}

/** The same, called on the view model: `viewModel.handleNavigation(navController)`. */
@Composable
@JvmName("handleNavigationOf")
fun NavigationHost.handleNavigation(navController: NavController) {
    handleNavigation(this, navController)
}
