/*
 * Enter transition that slides the incoming screen in over 320 ms, taking its direction from the
 * previous route: Right when coming from JourneyMapRoutes.ROUTE, Up from anywhere else.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

object ResultRouteTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        val fromRoute = scope.initialState.destination.route
        // Only the direction differs between the two branches and the duration stays at 320 ms, so
        // a null origin route simply gets the Up slide.
        return if (fromRoute == JourneyMapRoutes.ROUTE) {
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(320)
            )
        } else {
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                animationSpec = tween(320)
            )
        }
    }
}
