/*
 * Destination content that selects a screen by the constructor's capturedInt: 0 renders
 * CheckInsScreen and every other value renders SecondaryScreen; both receive the held
 * NavController, while invoke's parameters go unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SwitchedScreenContent(
    private val content: NavController,
    private val capturedInt: Int
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        when (capturedInt) {
            0 -> CheckInsScreen(content)
            else -> SecondaryScreen(content)
        }
    }
}
