package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.reflect.summary.ReflectSummaryRoute

/**
 * Exit transition that slides the screen out to the left when navigating to
 * [ReflectSummaryRoute]; otherwise no exit transition.
 */
internal object ScreenConditionalTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Keys on targetState, the destination being navigated to, not the screen leaving.
        val route = scope.targetState.destination.route
        return if (route == ReflectSummaryRoute.route) {
            // No animation spec is passed, so the library default applies.
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        } else {
            ExitTransition.None
        }
    }
}
