/*
 * Destination content that switches on capturedInt: 0 renders JourneyVideoDestination and any
 * other value, for example 1 or -1, renders AccessibilityRoute, each one given the held
 * NavController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SwitchedVideoAccessibilityContent(
    private val content: NavController,
    private val capturedInt: Int
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        when (capturedInt) {
            0 -> JourneyVideoDestination(content)
            else -> AccessibilityRoute(content)
        }
    }
}
