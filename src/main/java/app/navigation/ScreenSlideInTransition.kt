/*
 * Supplies an enter transition through the scope's slideIntoContainer, so the slide distance comes
 * from the container and the animation uses the library's default spec. INSTANCE is one shared
 * object created with arity 1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Slides the screen in upward.
 */
internal class ScreenSlideInTransition(arity: Int) : Lambda<EnterTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, EnterTransition> {
	override fun invoke(
		p: AnimatedContentTransitionScope<NavBackStackEntry?>
	): EnterTransition = p.slideIntoContainer(
		AnimatedContentTransitionScope.SlideDirection.Up
	)

	companion object {
		val INSTANCE = ScreenSlideInTransition(1)
	}
}
