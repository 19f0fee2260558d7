/*
 * Holds the forward and back slide transitions for ordinary screens, one lambda per navigation
 * phase.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Screens: slide in from the end, back slides them out to the end. */
object DefaultTransitions {
    /**
     * SlideDirection.Start moves the content toward the start edge, so the new screen comes in
     * from the end side.
     */
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
    /**
     * The screen being left moves the same way, toward the start, in step with the incoming one.
     */
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
    }
    /**
     * Going back reverses the motion: the revealed screen slides toward the end edge and back into
     * place.
     */
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
    }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
    }
}
