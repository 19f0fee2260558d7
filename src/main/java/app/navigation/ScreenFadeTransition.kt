/*
 * Transition lambda with two preset instances built through the private constructor: exit (kind 0)
 * fades out with fadeOut's default spec, and enter (kind 1) returns EnterTransition.None.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * Kind 0: default fade-out exit transition.
 * Any other kind: no enter transition.
 */
internal class ScreenFadeTransition private constructor(private val kind: Int) :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> Any {

    /**
     * Returns Any because the branches produce different transition types, so callers cast to the
     * type they need.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (kind) {
            0 -> fadeOut()
            else -> EnterTransition.None
        }

    companion object {
        val exit: ScreenFadeTransition = ScreenFadeTransition(0)
        val enter: ScreenFadeTransition = ScreenFadeTransition(1)
    }
}
