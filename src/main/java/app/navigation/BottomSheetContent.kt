/*
 * Draws the body of a bottom-sheet destination as a four-argument function. Each invocation passes
 * its column scope and back-stack entry to NavigationHelpers.checkBottomSheetArgs, then renders
 * CollectShareStateSuspend with the stored NavController, null and the constant 8.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.friends.home.sharedDetail.CollectShareStateSuspend
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.ColumnScope

internal class BottomSheetContent(
	val state: NavController
) : Lambda<Unit>(4), Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> {
	override fun invoke(
		scope: ColumnScope,
		entry: NavBackStackEntry,
		composer: Composer,
		changed: Int
	) {
		NavigationHelpers.checkBottomSheetArgs(changed, scope, "\$this\$bottomSheetComposable", entry, "it")
		CollectShareStateSuspend(state, null, composer, 8)
	}
}
