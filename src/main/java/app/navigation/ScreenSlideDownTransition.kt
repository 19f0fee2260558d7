/*
 * Supplies an exit transition through the scope's slideOutOfContainer, so the slide distance comes
 * from the container and the animation uses the library's default spec. INSTANCE is one shared
 * object created with arity 1 to match Function1.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Slides the screen out downward.
 */
internal class ScreenSlideDownTransition(arity: Int) : Lambda<ExitTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry?>, ExitTransition> {
	override fun invoke(
		scope: AnimatedContentTransitionScope<NavBackStackEntry?>
	): ExitTransition = scope.slideOutOfContainer(
		AnimatedContentTransitionScope.SlideDirection.Down
	)

	companion object {
		val INSTANCE = ScreenSlideDownTransition(1)
	}
}
