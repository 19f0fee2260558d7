/*
 * Destination content that renders Step1WhyScreen, passing the held NavController straight
 * through; the animated scope and back stack entry given to invoke are ignored.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.onboarding.step1why.Step1WhyScreen

class Step1WhyScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        Step1WhyScreen(content)
    }
}
