/*
 * Supplies an enter transition for navigation: each call ignores the transition scope and builds a
 * new fadeIn driven by a tween, so the result never depends on which entries are involved.
 * INSTANCE is one shared object created with arity 1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Fades the screen in over 500 ms.
 */
internal class ScreenExitAnimation(arity: Int) : Lambda<EnterTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, EnterTransition> {
	override fun invoke(
		p: AnimatedContentTransitionScope<NavBackStackEntry?>
	): EnterTransition = fadeIn(tween(500))

	companion object {
		val INSTANCE = ScreenExitAnimation(1)
	}
}
