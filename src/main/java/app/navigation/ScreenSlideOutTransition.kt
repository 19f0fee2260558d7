package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.search.bookmark.SearchToolRoute

/**
 * Exit transition that slides the screen out to the right when navigating to
 * [SearchToolRoute]; otherwise no exit transition.
 */
internal object ScreenSlideOutTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Keys on targetState, the destination, not the screen leaving.
        val route = scope.targetState.destination.route
        return if (route == SearchToolRoute.route) {
            // Mirrors the Left slide-in of ScreenSlideTransition for the same route, with the same
            // 320 ms duration.
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(320))
        } else {
            ExitTransition.None
        }
    }
}
