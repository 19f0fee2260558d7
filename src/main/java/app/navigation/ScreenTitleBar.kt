/*
 * Draws Destination as the body of an animated navigation destination. Each invocation first
 * passes the scope and back-stack entry to ScreenHelpers.validateScreenArgs, then calls
 * Destination with the stored NavController, null and 8.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.destination.Destination
import kotlin.jvm.internal.Lambda

internal class ScreenTitleBar(
	val state: NavController
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$screenComposable", entry, "it")
		Destination(state, null, composer, 8)
	}
}
