/*
 * Shared instances fix kind at 0 and 1, and invoke never reads the navigation scope, so a
 * destination's enter transition depends only on which instance it registers.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

// Transitions of screenComposable destinations, chosen by kind
class FadeTransitionSpec(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    /**
     * Every kind except 0 returns EnterTransition.None.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any =
        when (kind) {
            // tween() uses the 300 ms default duration with no delay, and fadeIn starts from alpha
            // 0.
            0 -> fadeIn(tween())
            else -> EnterTransition.None
        }

    companion object {
        @JvmField
        val fadeSpec = FadeTransitionSpec(1, 0)

        @JvmField
        val noneSpec = FadeTransitionSpec(1, 1)
    }
}
