/*
 * Enter transition lambda keyed on the route being left, which it reads from initialState.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import checkin.detail.nav.CheckInDetailDestination as CheckInDetailRoute

/**
 * Enter transition: no animation when coming from [CheckInDetailRoute],
 * otherwise the screen slides in from the right.
 */
internal object ScreenNavigationTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        val route = scope.initialState.destination.route
        return if (route == CheckInDetailRoute.route) {
            EnterTransition.None
        } else {
            // SlideDirection.Left moves content leftwards, so the screen enters from the right
            // edge over 320 ms; for example, leaving SearchToolRoute or any route other than
            // CheckInDetailRoute's takes this branch.
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(320))
        }
    }
}
