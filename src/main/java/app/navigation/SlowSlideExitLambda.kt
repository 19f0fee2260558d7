/*
 * Exit-transition provider that slides the leaving destination out of its container along
 * SlideDirection.Up over 320 ms.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class SlowSlideExitLambda(
    arity: Int,
) : Lambda<ExitTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    /**
     * The when has a single else branch, so the scope's initial and target entries never change
     * the 320 ms upward slide.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        when {
            else -> scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(durationMillis = 320))
        }

    companion object {
        @JvmField
        val instance = SlowSlideExitLambda(1)
    }
}
