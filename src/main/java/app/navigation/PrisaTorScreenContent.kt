package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.prisator.Step9PrisaTorScreen

/**
 * Draws PrisaTorScreen for this destination, passing the held NavController straight through.
 */
class PrisaTorScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        Step9PrisaTorScreen(content)
    }
}
