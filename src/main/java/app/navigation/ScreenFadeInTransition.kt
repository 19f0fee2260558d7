/*
 * Enter transition lambda returning the same fadeIn for every navigation, whatever the initial or
 * target destination; the scope parameter is never read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/** Enter transition that fades the screen in over 1000 ms. */
internal object ScreenFadeInTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {

    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        fadeIn(animationSpec = tween(1000))
}
