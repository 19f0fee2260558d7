/*
 * Serves as one four-argument destination body for two routes; kind, fixed at construction,
 * decides which screen is drawn on every invocation. Both branches run the same
 * ScreenHelpers.validateScreenArgs check before drawing and pass the stored NavHostController,
 * null and 8.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.FriendShareDetailScreen
import org.lanmenia.telviren.screens.settings.developer.DeveloperSettingsScreen

/**
 * Renders one of two screens, chosen by [kind].
 */
internal class ScreenContentRouter(
	val uiState: NavHostController,
	val kind: Int
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		// Only kind 0 selects FriendShareDetailScreen; any other value, negative ones included,
		// falls to DeveloperSettingsScreen.
		when (kind) {
			0 -> {
				ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$screenComposable", entry, "it")
				FriendShareDetailScreen(uiState, null, composer, 8)
			}
			else -> {
				ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$screenComposable", entry, "it")
				DeveloperSettingsScreen(uiState, null, composer, 8)
			}
		}
	}
}
