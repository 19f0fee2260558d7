/*
 * Destination content that renders WellBeingDoneScreen with the held NavController; the
 * AnimatedContentScope and NavBackStackEntry handed to invoke are not used.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.research2.WellBeingDoneScreen

class ScreenContentHost(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        WellBeingDoneScreen(content)
    }
}
