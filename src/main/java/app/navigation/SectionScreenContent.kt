/*
 * Destination content that renders Step4CheckInScreen, passing it the held NavController; neither
 * the animated scope nor the back stack entry reaches the screen.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import checkin.Step4CheckInScreen

class SectionScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        Step4CheckInScreen(content)
    }
}
