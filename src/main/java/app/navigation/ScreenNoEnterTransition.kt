/*
 * Supplies an enter transition that ignores its scope and returns EnterTransition.None, so the
 * arriving screen shows without animation. INSTANCE is one shared object built with arity 1 to
 * match Function1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ScreenNoEnterTransition(arity: Int) : Lambda<EnterTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, EnterTransition> {
	override fun invoke(
		scope: AnimatedContentTransitionScope<NavBackStackEntry?>
	): EnterTransition = EnterTransition.None

	companion object {
		val INSTANCE = ScreenNoEnterTransition(1)
	}
}
