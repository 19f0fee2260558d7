/*
 * Destination content that chooses its screen from capturedInt, which is fixed at construction:
 * JourneyMapRoute for 0 and SettingsRoute for anything else, both receiving the held
 * NavController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SwitchedMapSettingsContent(
    private val content: NavController,
    private val capturedInt: Int
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        // Any nonzero value, negatives included, such as 1 or -1, falls through to SettingsRoute.
        when (capturedInt) {
            0 -> JourneyMapRoute(content)
            else -> SettingsRoute(content)
        }
    }
}
