/*
 * Exit transition with the same route groups as TypeRouteTransition, but keyed on the destination:
 * heading to SearchToolRoute or BreatheRoutes slides out Right, heading to a check-in route slides
 * out Down, and otherwise the screen leaves without animation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.checkin.CheckInRoute
import app.search.bookmark.SearchToolRoute
import checkin.detail.nav.CheckInDetailDestination

object TypeRouteTransitionAlt : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Here targetState is used, so the choice depends on where navigation is going rather than
        // where it came from.
        val targetRoute = scope.targetState.destination.route
        return when {
            targetRoute == SearchToolRoute.route ||
                targetRoute == BreatheRoutes.ROUTE -> {
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Right,
                    animationSpec = tween(320)
                )
            }

            // Both animated branches share a 320 ms tween, so only the direction tells them apart;
            // the check-in detail route is compared by its pattern.
            targetRoute == CheckInRoute.CHECK_IN_ROUTE.route ||
                targetRoute == CheckInDetailDestination.routePattern -> {
                scope.slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    animationSpec = tween(320)
                )
            }

            else -> {
                // A null or unmatched destination route falls through to ExitTransition.None, and
                // the old screen is removed at once.
                ExitTransition.None
            }
        }
    }
}
