/*
 * Enter transition that picks an animation from the route being navigated away from: coming back
 * from SearchToolRoute or BreatheRoutes slides in Left, coming from the check-in routes slides in
 * Up, and anything else appears without animation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.checkin.CheckInRoute
import app.search.bookmark.SearchToolRoute
import checkin.detail.nav.CheckInDetailDestination

object TypeRouteTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // This reads initialState, so the value is the route of the origin entry, not the route of
        // the destination being entered.
        val targetRoute = scope.initialState.destination.route
        return when {
            targetRoute == SearchToolRoute.route ||
                targetRoute == BreatheRoutes.ROUTE -> {
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Left,
                    animationSpec = tween(320)
                )
            }

            // CheckInDetailDestination is matched by its routePattern, which is the form
            // destination.route holds for a route with arguments.
            targetRoute == CheckInRoute.CHECK_IN_ROUTE.route ||
                targetRoute == CheckInDetailDestination.routePattern -> {
                scope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(320)
                )
            }

            else -> {
                // A null or unlisted origin route ends up here, and the screen appears at once.
                EnterTransition.None
            }
        }
    }
}
