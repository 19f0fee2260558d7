/*
 * Exit transition that picks its animation from the destination being navigated to: it fades out
 * when heading to FadeRoutes.ROUTE and otherwise slides the leaving screen out with direction
 * Left.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

object LanguageRouteTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        val targetRoute = scope.targetState.destination.route
        // For example, a target route equal to FadeRoutes.ROUTE gives a 500 ms fade, and any other
        // route, including a null one, gives a 480 ms slide.
        return if (targetRoute == FadeRoutes.ROUTE) {
            fadeOut(animationSpec = tween(500))
        } else {
            scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(480)
            )
        }
    }
}
