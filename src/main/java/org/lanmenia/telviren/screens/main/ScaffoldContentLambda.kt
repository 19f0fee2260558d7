/*
 * Wraps the main screen's content in AppTheme. Invoking it renders ScreenContentLambda inside the
 * theme and passes the navigation controller and the bottom sheet navigator through unchanged.
 */
@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package org.lanmenia.telviren.screens.main

import androidx.compose.runtime.Composable
import com.google.accompanist.navigation.material.BottomSheetNavigator
import androidx.navigation.NavHostController
import app.theme.AppTheme

internal class ScaffoldContentLambda(private val navController: NavHostController, private val sessionState: BottomSheetNavigator) {
    @Composable
    operator fun invoke() {
        AppTheme(false, null, null, null) {
            // Each recomposition builds and invokes a new ScreenContentLambda.
            ScreenContentLambda(navController = navController,
                sessionState = sessionState
            )()
        }
    }

}
