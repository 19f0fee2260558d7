/*
 * Draws the well-being survey as the body of an animated navigation destination. Each invocation
 * first passes the scope and back-stack entry to ScreenHelpers.validateScreenArgs, then calls
 * WellBeingSurveyScreen with the stored NavHostController, null and 8.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import screens.wellbeing.survey.WellBeingSurveyScreen
import kotlin.jvm.internal.Lambda

internal class ScreenHistoryContent(
	val uiState: NavHostController
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: AnimatedContentScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		ScreenHelpers.validateScreenArgs(changed, scope, "\$this\$screenComposable", entry, "it")
		WellBeingSurveyScreen(uiState, null, composer, 8)
	}
}
