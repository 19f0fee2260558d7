/*
 * Enter-transition provider that slides the arriving destination into its container along
 * SlideDirection.Down over 320 ms, with no fade.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SlowFadeEnterLambda(
    arity: Int,
) : Lambda<EnterTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    /**
     * The when has a single else branch, so every call asks the scope for the same 320 ms downward
     * slide.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        when {
            else -> scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Down, tween(durationMillis = 320))
        }

    companion object {
        @JvmField
        val instance = SlowFadeEnterLambda(1)
    }
}
