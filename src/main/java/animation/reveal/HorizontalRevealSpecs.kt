/*
 * Holds four horizontal transitions as lambdas on AnimatedContentTransitionScope, so each can be
 * passed where an enter or exit transition builder is expected. The Left-direction pair and the
 * Right-direction pair swap their durations of 320 and 480 ms.
 */
package animation.reveal

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween

object HorizontalRevealSpecs {
    /**
     * If paired with exitFade, the outgoing content keeps moving for 160 ms after this 320 ms
     * entry ends.
     */
    val enterFade: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis = 320))
    }

    val exitFade: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(durationMillis = 480))
    }

    val enterSlide: AnimatedContentTransitionScope<*>.() -> EnterTransition = {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis = 480))
    }

    val exitSlide: AnimatedContentTransitionScope<*>.() -> ExitTransition = {
        slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(durationMillis = 320))
    }
}
