/*
 * Bottom-sheet content lambda that ignores the ColumnScope, the back stack entry and the incoming
 * changed flags, rendering PickerSheet with the stored controller and a fixed 8.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.picker.PickerSheet
import androidx.compose.foundation.layout.ColumnScope

internal class PickerSheetContent(private val navController: NavHostController) :
    (ColumnScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        PickerSheet(navController, null, composer, 8)
    }
}
