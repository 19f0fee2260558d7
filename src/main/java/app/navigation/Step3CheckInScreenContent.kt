/*
 * Destination content that renders Step3CheckInScreen with the NavController captured in the
 * constructor; the AnimatedContentScope and NavBackStackEntry arguments are received but never
 * read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.telviren.lambdas.Step3CheckInScreen

class Step3CheckInScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        Step3CheckInScreen(content)
    }
}
