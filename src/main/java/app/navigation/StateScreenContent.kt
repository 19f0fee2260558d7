/*
 * Destination content that renders VideoToolsScreen, handing it the held x5.k value and forwarding
 * the AnimatedContentScope; the back stack entry is unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class StateScreenContent(
    private val content: x5.k
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        VideoToolsScreen(content, entry)
    }
}
