/*
 * Enter transition lambda that chooses by the route of initialState, the destination being left.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import checkin.detail.nav.CheckInDetailDestination as CheckInDetailRoute
import app.search.bookmark.SearchToolRoute

/**
 * Enter transition that slides the screen in from the right only when coming
 * from [SearchToolRoute]; otherwise no enter transition.
 */
internal object ScreenSlideTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        val route = scope.initialState.destination.route
        val transition: EnterTransition
        // The CheckInDetailRoute check runs first, so that route gets EnterTransition.None before
        // SearchToolRoute is compared.
        if (route == CheckInDetailRoute.route) {
            transition = EnterTransition.None
        } else {
            transition = if (route == SearchToolRoute.route) {
                // Left direction with tween(320) makes the screen enter from the right edge over
                // 320 ms. For example, leaving SearchToolRoute slides in, while leaving any third
                // route returns None.
                scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(320))
            } else {
                EnterTransition.None
            }
        }
        return transition
    }
}
