package org.lanmenia.telviren.screens.main

import H0.c_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * Renders MainScreen with null as its first argument and passes the controller and sessionState
 * through unchanged.
 */
internal class ScreenContentLambda(private val navController: NavHostController, private val sessionState: c_2) {
    @Composable
    operator fun invoke() {
        MainScreen(null, navController, sessionState)
    }

}
