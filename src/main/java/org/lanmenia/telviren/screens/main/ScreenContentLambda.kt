@file:OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)

package org.lanmenia.telviren.screens.main

import androidx.compose.runtime.Composable
import com.google.accompanist.navigation.material.BottomSheetNavigator
import androidx.navigation.NavHostController

/**
 * Renders MainScreen with its default (activity-scoped) view model and passes the controller and sessionState
 * through unchanged.
 */
internal class ScreenContentLambda(private val navController: NavHostController, private val sessionState: BottomSheetNavigator) {
    @Composable
    operator fun invoke() {
        MainScreen(navController = navController, bottomSheetNavigator = sessionState)
    }

}
