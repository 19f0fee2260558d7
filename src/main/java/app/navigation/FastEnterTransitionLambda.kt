/*
 * Enter-transition provider that fades the arriving destination in over 200 ms, reached through
 * one shared instance.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class FastEnterTransitionLambda(
    arity: Int,
) : Lambda<EnterTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    /**
     * The scope is ignored, so the result never depends on which entries are involved in the
     * transition.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = fadeIn(tween(durationMillis = 200))

    companion object {
        @JvmField
        val instance = FastEnterTransitionLambda(1)
    }
}
