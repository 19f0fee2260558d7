package org.lanmenia.telviren.screens.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.launch.LaunchRoute
import app.navigation.AppNavGraph
import app.screens.nav.RootDestination
import app.theme.AppTheme

/**
 * The app's navigation host, in the app theme: the graph of [AppNavGraph], starting at
 * [LaunchRoute] (the splash screen).
 */
@Composable
fun MainNavHost(navController: NavHostController) {
    val graph = remember(navController) { AppNavGraph(navController) }
    AppTheme {
        NavHost(
            navController = navController,
            startDestination = LaunchRoute.route,
            route = RootDestination.route,
            builder = graph,
        )
    }
}
