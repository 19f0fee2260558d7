/*
 * Supplies an exit transition for navigation: each call ignores the transition scope and builds a
 * new fadeOut driven by a tween, so the result never depends on which entries are involved.
 * INSTANCE is one shared object created with arity 1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Fades the screen out over 500 ms.
 */
internal class ScreenEnterAnimation(arity: Int) : Lambda<ExitTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, ExitTransition> {
	override fun invoke(
		p: AnimatedContentTransitionScope<NavBackStackEntry?>
	): ExitTransition = fadeOut(tween(500))

	companion object {
		val INSTANCE = ScreenEnterAnimation(1)
	}
}
