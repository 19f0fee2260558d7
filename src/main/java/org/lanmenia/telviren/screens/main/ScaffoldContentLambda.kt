package org.lanmenia.telviren.screens.main

import H0.c_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.theme.AppTheme

/**
 * Wraps the screen in AppTheme with false and three nulls. A new ScreenContentLambda is created on
 * each composition of this content.
 */
internal class ScaffoldContentLambda(private val navController: NavHostController, private val sessionState: c_2) {
    @Composable
    operator fun invoke() {
        AppTheme(false, null, null, null) {
            ScreenContentLambda(navController = navController,
                sessionState = sessionState
            )()
        }
    }

}
