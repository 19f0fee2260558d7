/*
 * Bottom-sheet body: invoked with the sheet's ColumnScope, entry, Composer and an Int, it checks
 * those arguments and then composes FilterSheet with the held NavHostController.
 */
package app.navigation

import filter.FilterSheet
import kotlin.jvm.internal.Lambda
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Content of a bottomSheetComposable destination
class BottomSheetBodyLambdaTwo(
    @JvmField val content: NavHostController,
) : Lambda<Unit>(4), Function4<ColumnScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: ColumnScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // This check runs first, so if it throws, FilterSheet is never composed.
        NavigationHelpers.checkBottomSheetArgs(flags, scope, "\$this\$bottomSheetComposable", entry, "it")
        FilterSheet.Content(content, null, composer, 8)
    }
}
