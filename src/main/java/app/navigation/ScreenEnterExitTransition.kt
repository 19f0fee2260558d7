/*
 * Transition lambda shared by two preset instances: enter (kind 0) yields a fade plus scale-in
 * over 1000 ms each, exit (kind 1) yields ExitTransition.None. The return type is Any, so a caller
 * must cast the result to the enter or exit type it expects.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry

/**
 * Kind 0: enter transition that fades and scales the screen in from nothing.
 * Any other kind: no exit transition.
 */
internal class ScreenEnterExitTransition private constructor(private val kind: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (kind) {
            // The plus operator runs both animations together, and initialScale 0 grows the screen
            // from a point at its center.
            0 -> fadeIn(animationSpec = tween(1000)) +
                scaleIn(
                    animationSpec = tween(1000),
                    initialScale = 0f,
                    transformOrigin = TransformOrigin.Center,
                )
            else -> ExitTransition.None
        }

    companion object {
        val enter: ScreenEnterExitTransition = ScreenEnterExitTransition(0)
        val exit: ScreenEnterExitTransition = ScreenEnterExitTransition(1)
    }
}
