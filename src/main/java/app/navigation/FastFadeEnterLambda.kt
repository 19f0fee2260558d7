/*
 * Exit-transition provider that fades the leaving destination out over 200 ms, reached through one
 * shared stateless instance.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FastFadeEnterLambda(
    arity: Int,
) : Lambda<ExitTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    /**
     * The result is an ExitTransition, so this fits the exit and pop-exit slots of a destination.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition = fadeOut(tween(durationMillis = 200))

    companion object {
        @JvmField
        val instance = FastFadeEnterLambda(1)
    }
}
