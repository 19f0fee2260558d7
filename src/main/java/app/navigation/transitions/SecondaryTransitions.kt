/*
 * Holds the transitions for detail screens, which slide up over the screen beneath them and slide
 * down when closed.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Detail screens: slide up over the screen below, back slides them down again. */
object SecondaryTransitions {
    val enter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up)
    }
    /**
     * No exit transition, so the screen beneath stays still while the detail slides up over it.
     */
    val exit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = { ExitTransition.None }
    /**
     * On back, the screen beneath is already in place, so it appears without animation while the
     * detail slides down.
     */
    val popEnter: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition? = { EnterTransition.None }
    val popExit: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition? = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
    }
}
