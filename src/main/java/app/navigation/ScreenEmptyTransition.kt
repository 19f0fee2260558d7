/*
 * Supplies an exit transition that ignores its scope and returns ExitTransition.None, so the
 * leaving screen goes without animation. INSTANCE is one shared object built with arity 1 to match
 * Function1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ScreenEmptyTransition(arity: Int) : Lambda<ExitTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, ExitTransition> {
	override fun invoke(p: AnimatedContentTransitionScope<NavBackStackEntry?>): ExitTransition {
		return ExitTransition.None
	}

	companion object {
		val INSTANCE = ScreenEmptyTransition(1)
	}
}
