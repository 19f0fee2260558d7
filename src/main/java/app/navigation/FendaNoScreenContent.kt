package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.fendano.FendaNoScreen

/**
 * Draws FendaNoScreen for this destination, passing the held NavController straight
 * through.
 */
class FendaNoScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        FendaNoScreen(content)
    }
}
