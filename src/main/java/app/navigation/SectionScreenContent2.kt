/*
 * Serves as one four-argument destination body for two routes; kind, fixed at construction, picks
 * the screen on every invocation. Each branch runs ScreenHelpers.validateScreenArgs before
 * drawing, then passes the stored NavHostController, null and 8.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.checkin.ObvaViaScreen
import app.editimage.EditImageScreen
import kotlin.jvm.internal.Lambda

/**
 * Renders one of two screens, chosen by [kind].
 */
internal class SectionScreenContent2(
	val uiState: NavHostController,
	val kind: Int
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// Only kind 0 draws EditImageScreen and labels its scope "$this$sectionComposable"; any
		// other value draws ObvaViaScreen with the "$this$screenComposable" label.
		when (kind) {
			0 -> {
				ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$sectionComposable", entry, "it")
				EditImageScreen(uiState, null, composer, 8)
			}
			else -> {
				ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$screenComposable", entry, "it")
				ObvaViaScreen(uiState, null, composer, 8)
			}
		}
	}
}
