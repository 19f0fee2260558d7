package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.picker.PickerSheet

internal class PickerSheetContent(private val navController: NavHostController) :
    (t0.s_2, NavBackStackEntry, Composer, Int) -> Unit {

    /**
     * Scope and entry are ignored; the sheet receives only navController and fixed arguments.
     */
    override fun invoke(scope: t0.s_2, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        PickerSheet(navController, null, composer, 8)
    }
}
