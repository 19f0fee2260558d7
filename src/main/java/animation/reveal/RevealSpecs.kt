/*
 * Builds slide transitions for animated content containers as lambdas run in the transition scope;
 * upward slides enter in 320 ms and leave in 480 ms, and downward ones do the reverse.
 */
package animation.reveal

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

/**
 * Vertical slide transitions for content entering or leaving its container.
 */
val slideUpEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Up,
        tween(320),
    )
}

/**
 * Moves the outgoing content upward, out through the top edge.
 */
val slideUpExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Up,
        tween(480),
    )
}

/**
 * Brings content in from above, moving it downward into place.
 */
val slideDownEnterTransition: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
    slideIntoContainer(
        AnimatedContentTransitionScope.SlideDirection.Down,
        tween(480),
    )
}

/**
 * Moves the outgoing content downward, off the bottom edge.
 */
val slideDownExitTransition: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
    slideOutOfContainer(
        AnimatedContentTransitionScope.SlideDirection.Down,
        tween(320),
    )
}
