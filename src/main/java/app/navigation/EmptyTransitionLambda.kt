/*
 * Enter-transition provider that ignores its scope and returns EnterTransition.None, so a
 * destination that uses it appears without animation.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EmptyTransitionLambda(
    arity: Int,
) : Lambda<EnterTransition>(arity),
    Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition = EnterTransition.None

    /**
     * One instance with arity 1 is shared by every caller, since the class holds no state.
     */
    companion object {
        @JvmField
        val instance = EmptyTransitionLambda(1)
    }
}
