/*
 * Enter transition keyed on the screen being left: arriving from FadeRoutes.ROUTE fades in, and
 * any other origin slides in with direction Right.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

object LanguageRouteTransitionAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        val fromRoute = scope.initialState.destination.route
        // A null origin route fails the equality check and takes the 480 ms slide; only an exact
        // match with FadeRoutes.ROUTE fades in over 500 ms.
        return if (fromRoute == FadeRoutes.ROUTE) {
            fadeIn(animationSpec = tween(500))
        } else {
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(480)
            )
        }
    }
}
